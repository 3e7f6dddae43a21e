package order;

import com.selraren.business.bean.CreateOrderWayBean;

/**
 * 自定义创建订单方式回调
 */
public interface CreateOrderWayListener {
    /**
     * 选中某种创建订单方式时回调
     */
    void onWaySelected(CreateOrderWayBean orderWayBean);

    /**
     * 关闭
     */
    void dismiss();
}
