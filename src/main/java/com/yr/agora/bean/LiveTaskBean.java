/*
 * One task row with task_id, record_status and condition_num as raw ints; task_id has the int type
 * that LiveApi.receiveTaskReward takes.
 */
package com.yr.agora.bean;

public class LiveTaskBean {
    private int task_id;
    private int record_status;
    private int condition_num;

    public int getTask_id() {
        return task_id;
    }

    public int getRecord_status() {
        return record_status;
    }

    public int getCondition_num() {
        return condition_num;
    }

}
