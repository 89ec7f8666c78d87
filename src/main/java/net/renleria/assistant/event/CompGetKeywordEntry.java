/*
 * Read-only holder of one keyword, null until filled from outside.
 */
package net.renleria.assistant.event;

/**
 * 赛事关键词
 */
public class CompGetKeywordEntry {

    private String keyWord;

    public String getKeyWord() {
        return keyWord;
    }
}
