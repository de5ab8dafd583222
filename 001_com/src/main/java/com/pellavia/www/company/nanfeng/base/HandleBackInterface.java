package com.pellavia.www.company.nanfeng.base;

/**
 * HandleBackInterface
 * <p>
 * 类型描述: 添加按back的监听
 *
 */
public interface HandleBackInterface {
    /**
     * 处理back事件
     *
     * @return true 已处理
     */
    boolean onBackPressed();

}
