/*
 * Loads a word list from a raw resource, builds a character trie from it on a background thread,
 * and uses the trie to find, test for and mask listed words in text. The static initializer starts
 * the build, so the trie stays null until that thread finishes, and until then every check returns
 * 0 and nothing is found. The trie is a nested Map: each Character key leads to a child map, and
 * the child's "isEnd" entry marks whether a word ends there.
 */
package cn.alsafen.liveplus.util;

import cn.alsafen.liveplus.LiveSDK;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import net.renleria.assistant.R;

public class SensitiveWordUtil {

    // 最小的敏感词长度
    private static final int MIN_WORD_LENGTH = 2;

    /**
     * Root of the trie. The build fills a local map and assigns it here in one step, and the
     * volatile write lets other threads see the finished tree.
     */
    private static volatile Map sensitiveWordTree;
    private static final int FLAG_ONE = 1;
    private static final int FLAG_TWO = 2;
    private final static String TRUE_FLAG = "1";
    private final static String FALSE_FLAG = "0";

    static {
        buildSensitiveWordTree();
    }

    private static Set<String> sensitiveWords;
    static {
        sensitiveWords = new HashSet<>();
    }

    public static Set fetchSensitiveWords() throws Exception {
        return readSensitiveWordsFromRaw();
    }

    public static Map getSensitiveWordTree() {
        return sensitiveWordTree;
    }

    public static Map setSensitiveWordTree(Map map) {
        return sensitiveWordTree = map;
    }

    /**
     * 检查从指定位置开始是否匹配敏感词
     * @param content 需要检测的文本内容
     * @param beginIndex   开始检测的位置
     * @return 匹配到的敏感词长度，未匹配返回0
     */
    public static int checkSensitiveWord(String content,int beginIndex){
        if (sensitiveWordTree == null) {
            return 0;
        }
        // passFalg stays FLAG_ONE until some prefix ends a listed word, so a walk that matched
        // only partial prefixes returns 0.
        int passFalg = FLAG_ONE;
        // 已匹配的字数
        int matchFlag = 0;
        // 最后一个完整敏感词的长度
        int endFlag = 0;
        // 循环判断每个字
        Map nowMap = sensitiveWordTree;
        for (int i = beginIndex; i < content.length(); i++) {
            char word = content.charAt(i);
            // 判断该字是否在敏感词汇集合中
            nowMap = (Map) nowMap.get(word);
            // 判断是否存在
            if (nowMap != null) {
                // The loop keeps walking past a word end, so endFlag finishes as the length of the
                // longest listed word starting at beginIndex: with "ab" and "abc" listed, "abcd"
                // yields 3.
                if (TRUE_FLAG.equals(nowMap.get("isEnd"))) {
                    passFalg = FLAG_TWO;
                    endFlag = matchFlag + 1;
                }
                matchFlag++;
            } else {
                break;
            }
        }
        matchFlag = endFlag;
        // MIN_WORD_LENGTH drops single-character words even if they are listed.
        if (matchFlag < MIN_WORD_LENGTH || passFalg == FLAG_ONE) {
            matchFlag = 0;
        }
        return matchFlag;
    }

    /**
     * 生成敏感词树
     */
    private static void buildSensitiveWordTree() {
        if(sensitiveWordTree == null || sensitiveWordTree.size() == 0) {
            // Reading the resource and building the trie run off the calling thread; an exception
            // is only printed and leaves the trie unset.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        long t = System.currentTimeMillis();
                        //获取词库
                        Set<String> set = fetchSensitiveWords();
                        //建立树
                        Map tree = new HashMap();
                        //当前节点
                        Map curMap;
                        Iterator<String> iterator = set.iterator();
                        String key;
                        Map newWorMap;
                        while (iterator.hasNext()) {
                            key = iterator.next();
                            curMap = tree;
                            // Walks or creates one node per character, reusing existing nodes for
                            // a shared prefix, and marks only the last character's node "1", so
                            // "ab" still ends at its own node even when "abc" was inserted first.
                            for (int i = 0; i < key.length(); i++) {
                                char keyChar = key.charAt(i);
                                Object wordMap = curMap.get(keyChar);
                                //如果存在该key
                                if (wordMap != null) {
                                    curMap = (Map) wordMap;
                                } else {
                                    //不存在则,则构建一个map
                                    newWorMap = new HashMap();
                                    //不是最后一个
                                    newWorMap.put("isEnd", FALSE_FLAG);
                                    curMap.put(keyChar, newWorMap);
                                    curMap = newWorMap;
                                }
                                if (i == key.length() - 1) {
                                    //最后一个
                                    curMap.put("isEnd", TRUE_FLAG);
                                }

                            }
                        }
                        setSensitiveWordTree(tree);
                        W.i("0713","Add to DFAModel>>>>>"+(System.currentTimeMillis()-t));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }).start();
        }
    }

    /**
     * Repeats replaceChar length times, so a 3-character word becomes "***"; a length of 0 or less
     * still yields one copy.
     */
    private static String repeatReplaceChar(String replaceChar,int length) {
        int len = 1;
        String replaceString = replaceChar;
        while(len < length) {
            replaceString += replaceChar;
            len++;
        }
        return replaceString;
    }

    private static Set<String> readSensitiveWordsFromRaw() throws Exception {
        if(sensitiveWordTree == null || sensitiveWordTree.size() == 0){
            Set<String> set = new HashSet<>();
            InputStream in = LiveSDK.application.getResources().openRawResource(R.raw.sensitivewords);
            BufferedReader br = new BufferedReader(new InputStreamReader(in,"utf-8"));
            String line;
            while((line = br.readLine()) != null){
                set.add(line);
            }
            br.close();
            in.close();
            return set;
        }
        return null;
    }

    public static Set<String> getSensitiveWord(String fullContent) {
        Set<String> set = new HashSet<>();
        String key;
        int retIndex;
        int lenIndex;
        for(int index=0;index<fullContent.length();index++){
            retIndex = checkSensitiveWord(fullContent,index);
            if(retIndex > 0){
                lenIndex = index + retIndex;
                key = fullContent.substring(index,lenIndex);
                set.add(key);
                // Resuming after the match means overlapping matches are not reported: after "abc"
                // at index 0, the index becomes 2 and the loop increment moves it to 3.
                index = lenIndex - 1;
            }
        }
        return set;
    }

    public static boolean isContaintSensitiveWord(String fullContent) {
        boolean flag = false;
        int retIndex;
        // Each start index is tested, and the result is true if at least one listed word of two or
        // more characters occurs.
        for(int index=0;index<fullContent.length();index++){
            retIndex = checkSensitiveWord(fullContent,index);
            if(retIndex > 0){
                flag = true;
            }
        }
        return flag;
    }

    /**
     * 替换敏感字符
     * @param fullContent 需要处理的文本内容
     * @param replaceStr 替换用的字符
     * @return 替换后的文本
     */
    public static String replaceSensitiveWord(String fullContent,String replaceStr){
        long t = System.currentTimeMillis();
        Set<String> sensitiveWords = getSensitiveWord(new HashSet<String>(),fullContent);
        Iterator<String> iterator = sensitiveWords.iterator();
        String key;
        while (iterator.hasNext()){
            key = iterator.next();
            // String.replace masks every occurrence of the word, not only the positions the scan
            // found, using a mask of equal length so the text keeps its length.
            fullContent = fullContent.replace(key,repeatReplaceChar(replaceStr,key.length()));
        }
        sensitiveWords.clear();
        W.i("0713",">>>>>"+(System.currentTimeMillis()-t));
        return fullContent;
    }

    /**
     * 替换敏感字符(替换*)
     */
    public static String replaceSensitiveWord(String fullContent){
        return replaceSensitiveWord(fullContent,"*");
    }

    /**
     * Runs the same scan as the one-argument form but adds to the caller's set and returns it, so
     * results can accumulate across calls.
     */
    public static Set<String> getSensitiveWord(Set<String> sensitiveWordList,String fullContent) {
        String key;
        int retIndex;
        int lenIndex;
        for(int index=0;index<fullContent.length();index++){
            retIndex = checkSensitiveWord(fullContent,index);
            if(retIndex > 0){
                lenIndex = index + retIndex;
                key = fullContent.substring(index,lenIndex);
                sensitiveWordList.add(key);
                index = lenIndex - 1;
            }
        }
        return sensitiveWordList;
    }

}
