/*
 * One public string; null when the answer has no code.
 */
package com.pellavia.www.company.nanfeng.api.entity;

/**
 * The area code of a place name (system/getArea).
 */
public class CodeEntity {
    public String code;
}
