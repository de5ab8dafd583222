/*
 * Cache folder name and size limit; 150*1000*1000 gives 150,000,000, not 157,286,400.
 */
package com.pellavia.www.company.nanfeng.image;

public class GlideCatchConfig {

    //缓存路径
    public static final String GLIDE_CARCH_DIR = "image_catch";

    //缓存最大 150M
    public static final int GLIDE_CATCH_SIZE = 150 * 1000 * 1000;
}
