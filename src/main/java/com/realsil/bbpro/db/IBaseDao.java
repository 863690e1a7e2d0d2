/*
 * Contract for entity-based table access, where entities carry both values to store and filters;
 * BaseUserDao implements every method except query(String), which it leaves to subclasses.
 */
package com.realsil.bbpro.db;

import java.util.List;

public interface IBaseDao<T> {

    /**
     * 插入数据库
     * @return true表示插入成功
     */
    boolean insertOrReplace(T entity);

    /**
     * 插入或更新数据列表
     */
    void insertOrReplace(List<T> entities);

    /**
     * 根据自定义SQL查询
     */
    List<T> query(String sql);

    /**
     * 更新数据
     */
    int update(T entity, T where);

    /**
     * 删除数据
     */
    int delete(T where);

    List<T> query(T where);

    List<T> query(T where, String orderBy, Integer startIndex, Integer limit);
}
