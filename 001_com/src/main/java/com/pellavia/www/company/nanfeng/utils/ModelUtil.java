/*
 * Holds, for the whole process, the model id of the bottom tab now shown.
 */
package com.pellavia.www.company.nanfeng.utils;

/**
 * The model (news or video) of the bottom tab now shown; "" for the other tabs.
 */
public class ModelUtil {

    private static String modelId = "";

    public static void setModelId(String modelId) {
        ModelUtil.modelId = modelId;
    }
}
