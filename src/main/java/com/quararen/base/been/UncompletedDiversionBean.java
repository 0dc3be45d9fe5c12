/*
 * Holds one record made of an int age and the strings uid, auid, nickname, demand, relationship
 * and origin, with plain getters and setters and no other logic.
 */
package com.quararen.base.been;

public class UncompletedDiversionBean {

    /**
     * age defaults to 0 and every string defaults to null until its setter runs. No setter
     * validates or trims its input.
     */
    private int age;
    /**
     * uid and auid are separate string fields with independent setters, and nothing in this class
     * links or compares them.
     */
    private String uid;
    private String auid;
    private String nickname;
    private String demand;
    private String relationship;
    private String origin;

    public int getAge() {
        return age;
    }

    public String getAuid() {
        return auid;
    }

    public String getDemand() {
        return demand;
    }

    public String getNickname() {
        return nickname;
    }

    public String getOrigin() {
        return origin;
    }

    public String getRelationship() {
        return relationship;
    }

    public String getUid() {
        return uid;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setAuid(String auid) {
        this.auid = auid;
    }

    public void setDemand(String demand) {
        this.demand = demand;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public void setRelationship(String relationship) {
        this.relationship = relationship;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
