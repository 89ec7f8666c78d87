/*
 * Serializable node for the com.zhy.tree library: the annotations mark which fields give the node
 * id, the parent id and the label. teamCount is carried along as extra data.
 */
package net.renleria.admin.model;

import com.zhy.tree.bean.TreeNodeId;
import com.zhy.tree.bean.TreeNodeLabel;
import com.zhy.tree.bean.TreeNodePid;

import java.io.Serializable;

public class FileBean implements Serializable{

    @TreeNodeId
    private int _id;
    @TreeNodePid
    private int parentId;
    @TreeNodeLabel
    private String name;


    /**
     * Boxed Long, so it may be null, and toString then prints null.
     */
    private Long teamCount;

    public Long getTeamCount() {
        return teamCount;
    }

    /**
     * Only the id and teamCount have accessors; parentId and name are set once by the constructor
     * and appear elsewhere only in toString.
     */
    public int get_id() {
        return _id;
    }

    public void setTeamCount(Long teamCount) {
        this.teamCount = teamCount;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public FileBean(int _id, int parentId, String name, Long teamCount) {
        this._id = _id;
        this.parentId = parentId;
        this.name = name;
        this.teamCount = teamCount;
    }

    @Override
    public String toString() {
        return "FileBean{" +
                "_id=" + _id +
                ", parentId=" + parentId +
                ", name='" + name + '\'' +
                ", teamCount=" + teamCount +
                '}';
    }
}
