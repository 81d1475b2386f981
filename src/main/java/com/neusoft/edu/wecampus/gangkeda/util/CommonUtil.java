/*
 * Copies a list by writing it to a byte array with Java serialization and reading it back, so the
 * copy shares no element objects with the source.
 */
package com.neusoft.edu.wecampus.gangkeda.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

/**
 * 通用工具
 */
public class CommonUtil {

    /**
     * 经序列化复制列表及其元素, 元素须实现 Serializable
     */
    @SuppressWarnings("unchecked")
    public static <T> List<T> deepCopy(List<T> src) {
        try {
            ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(byteOut);
            out.writeObject(src);
            out.close();
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(byteOut.toByteArray()));
            // Deserialization rebuilds the same concrete List class that src had.
            return (List<T>) in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            // Either failure, such as NotSerializableException for an element that is not
            // Serializable, is rethrown unchecked as IllegalStateException.
            throw new IllegalStateException(e);
        }
    }
}
