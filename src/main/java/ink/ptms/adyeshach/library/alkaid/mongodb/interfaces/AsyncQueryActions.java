package ink.ptms.adyeshach.library.alkaid.mongodb.interfaces;

import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/**
 * 异步查询操作接口，定义所有MongoDB异步查询相关的数据库操作方法。
 */
public interface AsyncQueryActions {

    /**
     * 异步读取符合查询条件的数据集合
     *
     * @param collection 集合名称
     * @param query      查询条件，键为字段名，值为查询期望的值
     * @param clazz      结果类型
     * @param callback   回调方法
     */
    <T> void read(String collection, Map<String, Object> query, Class<T> clazz, Consumer<List<T>> callback);

    /**
     * 异步读取集合中符合范围条件的数据集合
     *
     * @param collection 集合名称
     * @param key        查询字段的键名
     * @param min        最小值
     * @param max        最大值
     * @param limit      返回结果数量限制
     * @param clazz      结果类型
     * @param callback   回调方法
     */
    <T, V> void search(String collection, String key, V min, V max, int limit, Class<T> clazz, Consumer<List<T>> callback);
}
