/*
 * Holds a location as three id/name pairs plus a free-text address, in serializable form. The
 * four-argument constructor fills only the first two pairs. That leaves dId at 0, and dName and
 * address null, until the setters or the seven-argument constructor supply them.
 */
package net.renleria.assistant.event;

import java.io.Serializable;

public class LocationEvent implements Serializable {
    private int pId;
    private String pName;
    private int cId;
    private String cName;
    private int dId;
    private String dName;
    private String address;

    /**
     * Partial form: dId keeps its default of 0, and dName and address stay null.
     */
    public LocationEvent(int pId, String pName, int cId, String cName) {
        this.pId = pId;
        this.pName = pName;
        this.cId = cId;
        this.cName = cName;
    }

    public String getAddress(){
        return address;
    }

    public int getcId(){
        return cId;
    }

    public String getcName(){
        return cName;
    }

    public int getdId(){
        return dId;
    }

    public String getdName(){
        return dName;
    }

    public int getpId(){
        return pId;
    }

    public String getpName(){
        return pName;
    }

    public void setAddress(String address){
        this.address=address;
    }

    public void setcId(int cId){
        this.cId=cId;
    }

    public void setcName(String cName){
        this.cName=cName;
    }

    public void setdId(int dId){
        this.dId=dId;
    }

    public void setdName(String dName){
        this.dName=dName;
    }

    public void setpId(int pId){
        this.pId=pId;
    }

    public void setpName(String pName){
        this.pName=pName;
    }

    @Override
    public String toString(){
        return "LocationEvent{"+"pId="+pId+", pName='"+pName+'\''+", cId="+cId+", cName='"+cName+'\''+", dId="+dId+", dName='"+dName+'\''+'}';
    }

    /**
     * Full form: sets every field, so none relies on its default value.
     */
    public LocationEvent(int pId,String pName,int cId,String cName,int dId,String dName,String address){
        this.pId=pId;
        this.pName=pName;
        this.cId=cId;
        this.cName=cName;
        this.dId=dId;
        this.dName=dName;
        this.address=address;
    }
}
