/*
 * Mutable holder for four nullable values: cmd, src and dst as boxed Integers and msg as a String.
 * It is filled either field by field through the setters after the empty constructor, or all at
 * once through the four-argument constructor.
 */
package net.renleria.model;

public class Command {

    private Integer cmd;
    private Integer src;
    private Integer dst;
    private String msg;

    /**
     * Leaves every field null until a setter runs, so an unset value stays distinct from zero.
     */
    public Command() {

    }

    public Integer getCmd() {
        return this.cmd;
    }

    public Integer getDst() {
        return this.dst;
    }

    public String getMsg() {
        return this.msg;
    }

    public Integer getSrc() {
        return this.src;
    }

    public void setCmd(Integer cmd) {
        this.cmd = cmd;
    }

    public void setDst(Integer dst) {
        this.dst = dst;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSrc(Integer src) {
        this.src = src;
    }

    /**
     * Arguments are taken in the order cmd, src, dst, msg; the three Integers share a type, so
     * swapping them still compiles.
     */
    public Command(Integer cmd, Integer src, Integer dst, String msg) {
        this.cmd = cmd;
        this.src = src;
        this.dst = dst;
        this.msg = msg;
    }
}
