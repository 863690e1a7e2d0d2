package com.realsil.bbpro.bunisse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.realsil.bbpro.bunisse.info.BaseInfo;
import com.realsil.bbpro.bunisse.info.FreqInfo;
import com.realsil.bbpro.bunisse.info.UserInfo;
import com.realsil.bbpro.bunisse.presenter.FreqPresenter;
import com.realsil.bbpro.bunisse.presenter.UserPresenter;
import com.realsil.bbpro.db.BaseDaoFactory;
import com.realsil.bbpro.utils.SharedPreferencesSet;
import com.realsil.bbpro.utils.SharedPreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collection;
import java.util.List;

/**
 * The user / hearing-test database, with its schema from assets/updateXml.xml: the local user
 * written at first start, and the hearing-test records of the report screens.
 */
@RunWith(RobolectricTestRunner.class)
public class HearingRecordStorageTest {
    private static final ViewListCallback NO_VIEW = new ViewListCallback() {
        @Override
        public void hideLoading(int what, Object... text) {
        }

        @Override
        public void showLoading(int what, Object... text) {
        }

        @Override
        public void updataView(int what, long id, BaseInfo info, Collection<? extends BaseInfo> infos, Object... text) {
        }
    };

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        BaseDaoFactory.getInstance().closeAllHelper();
    }

    /** As WelcomeActivity.redirectToHome does on the first start. */
    private void writeFirstStartUser() {
        UserInfo userInfo = new UserInfo();
        userInfo.userId = "12345";
        userInfo.userName = "test";
        assertTrue(new UserPresenter(context, NO_VIEW).setUserInfo(userInfo));
    }

    @Test
    public void firstStartUserRecordIsWrittenOnce() {
        writeFirstStartUser();
        writeFirstStartUser();
        UserPresenter presenter = new UserPresenter(context, NO_VIEW);
        assertEquals("12345", SharedPreferencesUtils.getSharedStringData(context, SharedPreferencesSet.USER_ID));
        assertEquals("test", presenter.getUserInfo().userName);
        assertEquals(1, presenter.userDao.getAll().size());
    }

    @Test
    public void hearingRecordsAreListedNewestFirstAndDeleted() {
        writeFirstStartUser();
        FreqPresenter presenter = new FreqPresenter(context, NO_VIEW);
        for (long time : new long[]{1000L, 3000L, 2000L}) {
            FreqInfo info = new FreqInfo();
            info.bt_time = time;
            info.LeftFreqPointOne = (int) (time / 100);
            presenter.insertOrReplaceToDB(info);
        }
        List<FreqInfo> records = presenter.getAllInfo();
        assertEquals(3, records.size());
        assertEquals(3000L, records.get(0).bt_time);
        assertEquals(30, records.get(0).LeftFreqPointOne);
        assertEquals(1000L, records.get(2).bt_time);

        assertEquals(0, presenter.deleteFreqInfo(3000L));
        assertEquals(2000L, presenter.getLastInfo().bt_time);
        // The report screens show "delete_fail" for 1.
        assertEquals(1, presenter.deleteFreqInfo(3000L));
        presenter.deleteFreqInfo(1000L);
        presenter.deleteFreqInfo(2000L);
        assertNull(presenter.getAllInfo());
    }
}
