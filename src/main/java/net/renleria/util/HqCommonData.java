/*
 * Empty base class that adds no fields or behaviour, only a public no-argument constructor.
 */
package net.renleria.util;

/**
 * 数据类的公共基类（不实现 Serializable，子类序列化时不写入它的字段）
 */
public class HqCommonData {

    public HqCommonData() {
    }
}
