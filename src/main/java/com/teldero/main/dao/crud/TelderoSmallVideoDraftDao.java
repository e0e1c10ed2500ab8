/*
 * Static helpers that fetch the draft table's greenDAO DAO from the application's session on every
 * call and pass insert, delete, update and load requests to it, so callers never hold a DAO
 * themselves.
 */
package com.teldero.main.dao.crud;

import com.teldero.main.application.TelderoMyApplication;
import com.teldero.main.dao.entity.TelderoSmallVideoDraftBean;

import java.util.List;

/**
 * 处理数据表
 */
public class TelderoSmallVideoDraftDao {

    /**
     * 增加一条草稿箱数据
     */
    public static Long insertDraft(TelderoSmallVideoDraftBean bean){
        // Returns the new row id, and the DAO also writes that id back into the bean, so a later
        // updateDraft or deleteDraft can use it.
        return TelderoMyApplication.getApplication().getDaoInstance().getTelderoSmallVideoDraftBeanDao().insert(bean);
    }

    /**
     * 根据Id删除草稿箱数据
     */
    public static void deleteDraft(Long id){
        TelderoMyApplication.getApplication().getDaoInstance().getTelderoSmallVideoDraftBeanDao().deleteByKey(id);
    }

    /**
     * 更新草稿箱数据
     */
    public static void updateDraft(TelderoSmallVideoDraftBean bean){
        // The row is matched by the bean's id, so the bean must carry the id set by insertDraft or
        // read by queryDraft.
        TelderoMyApplication.getApplication().getDaoInstance().getTelderoSmallVideoDraftBeanDao().update(bean);
    }

    /**
     * 根据id查看数据
     */
    public static TelderoSmallVideoDraftBean queryDraft(Long id){
        // Returns null when no row has this id.
        return TelderoMyApplication.getApplication().getDaoInstance().getTelderoSmallVideoDraftBeanDao().load(id);
    }

    /**
     * 删除所有草稿箱
     */
    public static void deleteDraftAll(){
        TelderoMyApplication.getApplication().getDaoInstance().getTelderoSmallVideoDraftBeanDao().deleteAll();
    }

    /**
     * 查询所有草稿箱
     */
    public static List<TelderoSmallVideoDraftBean> queryDraftAll(){
        return TelderoMyApplication.getApplication().getDaoInstance().getTelderoSmallVideoDraftBeanDao().loadAll();
    }
}
