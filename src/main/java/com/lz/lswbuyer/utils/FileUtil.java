package com.lz.lswbuyer.utils;

import java.io.File;

/**
 * File工具类
 */
public final class FileUtil {

    private FileUtil() {
        throw new UnsupportedOperationException("不支持实例化");
    }


    /**
     * 根据文件路径得到文件对象
     *
     * @param path 路径
     * @return 文件对象
     */
    public static File newFile(String path) {
        return new File(path);
    }

    /**
     * 创建目录（只创建最后一级目录）
     * <p>eg:给定的路径是"/home/lz/",就创建lz文件夹
     *
     * @param path 路径
     * @return 目录已存在或创建成功
     */
    public static boolean mkdir(String path) {
        File file = newFile(path);
        // False if the path is a regular file or a parent is missing, e.g. "/home/lz/" without
        // "/home".
        return (file.exists() && file.isDirectory()) || file.mkdir();
    }

    /**
     * 创建全部目录
     * <p>eg:给定的路径是"/home/lz/",就创建home文件夹和lz文件夹
     *
     * @param path 路径
     * @return 目录已存在或创建成功
     */
    public static boolean mkdirs(String path) {
        File file = newFile(path);
        // Creates every missing level. False if any level exists as a regular file.
        return (file.exists() && file.isDirectory()) || file.mkdirs();
    }

}
