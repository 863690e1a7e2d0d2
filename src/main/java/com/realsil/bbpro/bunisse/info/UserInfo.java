/*
 * Holds one tb_user row, bound to the table by DbTable, with bt_time from BaseInfo. UserDao picks
 * the current user by status = 1, looks users up by userId, and refuses to insert a user whose
 * userId is null. The fields are public with plain accessors, and toString prints every field
 * including bt_time.
 */
package com.realsil.bbpro.bunisse.info;

import com.realsil.bbpro.db.annotion.DbTable;

@DbTable("tb_user")
public class UserInfo extends BaseInfo {
    /**
     * userId is the lookup key for getUserByUserId and getCurrentUserIDInfo, and it must be
     * non-null for insertOrReplace to store the row.
     */
    public String userId;
    public String userName;
    public int gender;
    public int height;
    /**
     * weight is a double while goalWeight is an Integer, so a goal holds only whole values.
     */
    public double weight;
    public String birth;
    public int age;
    public String number;
    public String calculating;
    /**
     * status is an Integer, so it can be null. Rows with value 1 count as the logged-in user in
     * getCurrentUserInfo, and a null getStatus result throws if it is unboxed to int.
     */
    public Integer status;
    public String sign;
    public String icon;
    /**
     * goalStep and goalWeight are boxed as well, so unset goals read as null rather than 0, unlike
     * int fields such as height and age.
     */
    public Integer goalStep;
    public Integer goalWeight;
    public String test;

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getBirth() {
        return birth;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public String getCalculating() {
        return calculating;
    }

    public void setCalculating(String calculating) {
        this.calculating = calculating;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public Integer getGoalStep() {
        return goalStep;
    }

    public void setGoalStep(Integer goalStep) {
        this.goalStep = goalStep;
    }

    public Integer getGoalWeight() {
        return goalWeight;
    }

    public void setGoalWeight(Integer goalWeight) {
        this.goalWeight = goalWeight;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getTest() {
        return test;
    }

    public void setTest(String test) {
        this.test = test;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    @Override
    public String toString() {
        // Prints bt_time followed by each of the fifteen fields declared here.
        return "UserInfo{" +
                ", bt_time=" + getBt_time() +
                ", userId='" + userId + '\'' +
                ", userName='" + userName + '\'' +
                ", gender=" + gender +
                ", height=" + height +
                ", weight=" + weight +
                ", birth='" + birth + '\'' +
                ", age=" + age +
                ", number='" + number + '\'' +
                ", calculating='" + calculating + '\'' +
                ", status=" + status +
                ", sign='" + sign + '\'' +
                ", icon='" + icon + '\'' +
                ", goalStep=" + goalStep +
                ", goalWeight=" + goalWeight +
                ", test='" + test + '\'' +
                '}';
    }
}
