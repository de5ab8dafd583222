// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): the edge of a title's content a badge is placed from.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge;

/**
 * This stub has only these two anchors; the library's enum also has the view edges, the other
 * content edges and centre anchors.
 */
public enum BadgeAnchor {
    CONTENT_TOP,
    CONTENT_RIGHT
}
