package com.pellavia.www.company.nanfeng.base;

/**
 * Model层的基类，数据来源（数据库、计算）放在子类里
 */
public class BaseModel {
}
