/*
 * Tests the data layer on its own, with no screen: registering and then logging in gives the same
 * user, a wrong password surfaces as the server's message, and paging past the end yields an empty
 * page. Each call blocks with blockingFirst after an RxUtil transformer that unwraps the response,
 * either as a user result or as a body result.
 */
package com.fenvalix.zhuzhi.material;

import com.fenvalix.zhuzhi.material.common.exception.ApiException;
import com.fenvalix.zhuzhi.material.common.rx.RxUtil;
import com.fenvalix.zhuzhi.material.common.utils.EncodeUtil;
import com.fenvalix.zhuzhi.material.model.bean.EngineeringListBean;
import com.fenvalix.zhuzhi.material.model.bean.InformationBean;
import com.fenvalix.zhuzhi.material.model.bean.UserBean;

import org.junit.Test;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** The DataManager that App's Dagger chain builds, against the server stand-in. */
public class ModelLayerTest extends AppTestCase {

    @Test
    public void registerThenLogIn() {
        // The login below sends the same MD5 and Base64 hash, so the two must match.
        String hash = EncodeUtil.EncoderByMd5AndBase64("abc123");
        UserBean registered = dataManager().register("王工", "13900000009", hash)
                .compose(RxUtil.<UserBean>handleUserResult()).blockingFirst();
        Map<String, Object> params = new HashMap<>();
        params.put("telphone", "13900000009");
        params.put("passWord", hash);
        UserBean user = dataManager().login(params).compose(RxUtil.<UserBean>handleUserResult()).blockingFirst();
        // Logging in returns the account just registered, checked by id.
        assertEquals(registered.getId(), user.getId());
        assertEquals("王工", user.getName());
    }

    @Test
    public void wrongPasswordIsTheServersMessage() {
        Map<String, Object> params = new HashMap<>();
        params.put("telphone", "13800000001");
        params.put("passWord", EncodeUtil.EncoderByMd5AndBase64("wrong1"));
        try {
            dataManager().login(params).compose(RxUtil.<UserBean>handleUserResult()).blockingFirst();
            fail("logged in with a wrong password");
        } catch (RuntimeException e) {
            assertTrue(e.getCause() instanceof ApiException);
            assertEquals("账号或密码错误", e.getCause().getMessage());
        }
    }

    @Test
    public void listPagesEndWithAnEmptyPage() {
        // Offset 10 and size 10 over 14 news items leave 4 rows, while total still reports all 14.
        InformationBean second = dataManager().getCompanyNewsList(10, 10)
                .compose(RxUtil.<InformationBean>handleBodyResult()).blockingFirst();
        assertEquals(14, second.getTotal());
        assertEquals(4, second.getRows().size());
        // An offset of 20 is past the end, so the body is an empty list, not an error.
        List<EngineeringListBean> beyond = dataManager().getEngineeringList(new HashMap<String, Object>() {{
            put("limitStart", 20);
            put("limitEnd", 10);
        }}).compose(RxUtil.<List<EngineeringListBean>>handleBodyResult()).blockingFirst();
        assertTrue(beyond.isEmpty());
    }
}
