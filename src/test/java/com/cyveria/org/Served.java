package com.cyveria.org;

import com.evlaza.library_comres.bean.AttributionBean;
import com.evlaza.library_comres.bean.LoginBean;
import com.evlaza.library_comres.dao.DaoHelper;

import org.junit.BeforeClass;

/** Base of the tests that talk to the stand-in: it starts before ApiHelper is first touched. */
public abstract class Served {

    @BeforeClass
    public static void startServer() throws Exception {
        StandIn.server();
    }

    /** A fresh stand-in, and the user stored as the log-in screens store it: phone and log-in. */
    protected static void storeUser(String id, String parentId, String phone) throws Exception {
        StandIn.server().reset();
        AttributionBean attribution = new AttributionBean();
        attribution.setPhone(phone);
        DaoHelper.getInstance().setAttributionBean(attribution);
        LoginBean login = new LoginBean();
        login.ID = id;
        login.ParentId = parentId;
        login.Mobile = phone;
        DaoHelper.getInstance().setLoginBean(login);
    }
}
