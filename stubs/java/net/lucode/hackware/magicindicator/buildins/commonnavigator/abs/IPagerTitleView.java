// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): a tab title told when it is selected, left or entered.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /** @param leavePercent 0 while fully selected, 1 once fully left */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    /** @param enterPercent 0 while not selected, 1 once fully entered */
    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
