package com.yr.usermanager.model;

import java.io.Serializable;

public class GetUserDynamicDataRespBean {

    public static class UserDynamicData implements Serializable {
    }
}
