package net.renleria.model;

import java.io.Serializable;

/**
 * 语言改变时候
 */
public class UpdateLanguageEvent implements Serializable {


}
