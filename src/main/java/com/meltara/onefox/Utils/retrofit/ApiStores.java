/*
 * Declares a Retrofit service contract for the shop app's backend. It covers login, stock in and
 * out, stocktaking, goods and SKU editing, sales and returns, reports, members, addresses,
 * sub-accounts, help and chat, shop settings, hardware, tag orders and discounts. Each method maps
 * to one relative endpoint path and returns an RxJava Observable of the BaseData envelope, typed
 * by the expected payload bean. Requests take four shapes: form posts built from @Field values,
 * JSON posts whose caller passes a ready-made RequestBody, a single multipart image upload, and
 * GETs with @Query values or none. The interface holds no state beyond its two base-URL constants,
 * and no method here depends on another having been called first.
 */
package com.meltara.onefox.Utils.retrofit;

import com.meltara.onefox.application.BaseData;
import com.meltara.onefox.ui.HomePage.Bill.CreateOrder;
import com.meltara.onefox.ui.HomePage.BillOrder.history.HIstoryBean;
import com.meltara.onefox.ui.HomePage.BillOrder.orderInfo.OrderInfo;
import com.meltara.onefox.ui.HomePage.TakeStock.detail.TaskStockDetail;
import com.meltara.onefox.ui.HomePage.TakeStock.history.TakeStock;
import com.meltara.onefox.ui.HomePage.TakeStock.history.TakeStockBean;
import com.meltara.onefox.ui.HomePage.pay.Order;
import com.meltara.onefox.ui.HomePage.pay.PaySuccess;
import com.meltara.onefox.ui.HomePage.pay.PaySuecces;
import com.meltara.onefox.ui.HomePage.productInfo.SKUInfo;
import com.meltara.onefox.ui.HomePage.returns_goods.ReturnBaseBean;
import com.meltara.onefox.ui.HomePage.statement.dataReport.MembersBean;
import com.meltara.onefox.ui.HomePage.statement.dataReport.SaleChartBean;
import com.meltara.onefox.ui.Lable;
import com.meltara.onefox.ui.Login.LoginBean;
import com.meltara.onefox.ui.Main.UpVesion;
import com.meltara.onefox.ui.Product_SKU;
import com.meltara.onefox.ui.ShopBuyInfor;
import com.meltara.onefox.ui.ShopInfo.ShopInfo;
import com.meltara.onefox.ui.Storage.SKUManage.SKUManager;
import com.meltara.onefox.ui.Storage.StatisticsClasses;
import com.meltara.onefox.ui.Storage.buyLable.chooseStyle.Style;
import com.meltara.onefox.ui.Storage.buyLable.confirm.BuyLableAboutInfo;
import com.meltara.onefox.ui.Storage.buyLable.shoppingCart.TagStyle;
import com.meltara.onefox.ui.Storage.edit_sku_or_lable.choice_cloth_category.Category;
import com.meltara.onefox.ui.Storage.edit_sku_or_lable.choice_cloth_color.ColorType;
import com.meltara.onefox.ui.Storage.edit_sku_or_lable.size.BaseSize;
import com.meltara.onefox.ui.Storage.edit_sku_or_lable.size.CSize;
import com.meltara.onefox.ui.customer.Customer;
import com.meltara.onefox.ui.customer.MemberGrade;
import com.meltara.onefox.ui.customer.addCustomer.NewCustomer;
import com.meltara.onefox.ui.customer.discount_rules.DiscountRulesBean;
import com.meltara.onefox.ui.empAccount.empList.Emp;
import com.meltara.onefox.ui.my.address.Address;
import com.meltara.onefox.ui.my.address.editaddress.ProvinceBean;
import com.meltara.onefox.ui.my.customerService.Iintroduce;
import com.meltara.onefox.ui.my.customerService.Problems;
import com.meltara.onefox.ui.my.customerService.ServicePhone;
import com.meltara.onefox.ui.my.customerService.asksevice.AskChat;
import com.meltara.onefox.ui.my.customerService.opinion.OptionBackType;
import com.meltara.onefox.ui.my.employees.Employees;
import com.meltara.onefox.ui.my.hardware.MathDevice;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface ApiStores {

    /**
     * 线上与测试环境地址
     * */
    String API_SERVER_URL_ONLINE = "https://api.shopservice.example/api/";
    /**
     * Both base URLs end in a slash, which Retrofit requires so the relative paths below append
     * rather than replace the last segment. For example, a base ending in api/ plus auth/jwt/token
     * resolves to api/auth/jwt/token. As interface fields, both are implicitly public static final
     * compile-time constants.
     */
    String API_SERVER_URL_TEST = "https://testapi.shopservice.example/api/";

    /**
     * 登陆
     *
     * @param account
     * @param pwd
     * @return
     */
    @FormUrlEncoded
    @POST("auth/jwt/token")
    public Observable<BaseData<LoginBean>> Login(@Field("account") String account, @Field("password") String pwd);

    /**
     * 校验验证码
     *
     * @param userId
     * @param code
     * @return
     */
    @FormUrlEncoded
    @POST("talmenex-shop-base/userinfo/confirmCode")
    public Observable<BaseData> confirmCode(@Field("userId") int userId, @Field("code") String code);

    /*****
     * ********************************************  通用相关  **********************************************
     */

    /**
     * 检查版本是否需要更新
     *
     * @return
     */
    @FormUrlEncoded
    @POST("talmenex-shop-base/edition/isUpdate")
    public Observable<BaseData<UpVesion>> getUpVesion(@Field("version") String version);

    /*****
     * ********************************************  库存相关  **********************************************
     */

    /**
     * 账号作废
     *
     * @param pass
     * @param staff_id
     */
    @FormUrlEncoded
    @POST("talmenex-shop-base/userinfo/accountWriteOff")
    public Observable<BaseData> accountWriteOff(@Field("pass_str") String pass, @Field("staff_id") String staff_id);

    /**
     * @param pageSize
     * @return
     */
    @FormUrlEncoded
    @POST("talmenex-shop-stock/stockInOutRecord/queryHistoryInfoList")
    Observable<BaseData<List<Product_SKU>>> getHistoryData(@Field("shopId") String shopId, @Field("status") int status,
                                                           @Field("id") int id, @Field("pageSize") int pageSize, @Field("pageNumber") int pageNumber);

    /**
     * Sends the single int id as its decimal text in the form body, so 42 goes out as id=42. The
     * raw BaseData return type leaves the payload untyped, so a caller can read only the envelope
     * to learn whether the delete succeeded.
     */
    @FormUrlEncoded
    @POST("talmenex-shop-stock/stockInOutRecord/deleteHistoryInfo")
    Observable<BaseData> getDeleteStorageHistory(@Field("id") int id);

    /**
     * 入库 暂存/历史 列表
     *
     * @param status   0 暂存, 2 历史
     * @param sortType 时间排序
     */
    @FormUrlEncoded
    @POST("talmenex-shop-stock/stockInOutRecord/queryHistoryList")
    Observable<BaseData<List<TakeStock>>> getStorageHistory(@Field("shopId") String shopId, @Field("status") int status, @Field("sortType") int sortType,
                                                            @Field("pageSize") int pageSize, @Field("pageNumber") int pageNumber);

    /**
     * 进销存/多码
     * @param shopId
     * @return
     */
    @FormUrlEncoded
    @POST("talmenex-shop-stock/goods/searchSkuCount")
    Observable<BaseData<List<StatisticsClasses>>> searchSkuCount(@Field("shopId") String shopId);

    /**
     * 获取所有的款( GET)
     *
     * @return
     */
    @GET("talmenex-shop-stock/clothesCategory/queryCategoriesList")
    Observable<BaseData<List<Category>>> getCategorys();

    /**
     * 获取款别( GET)
     *
     * @return
     */
    @GET("talmenex-shop-stock/statisticsCategory/queryStatisticsType")
    Observable<BaseData<List<StatisticsClasses>>> getallclasses();

    /**
     * 获取所有的颜色( GET)
     * @param shopId
     * @return
     */
    @GET("talmenex-shop-stock/color/queryFatherColor/v1.0.0")
    Observable<BaseData<List<ColorType>>> getcolors(@Query("shopId") String shopId);

    /**
     * 获取尺码
     *
     * @return
     */
    @FormUrlEncoded
    @POST("talmenex-shop-stock/size/querySizeInfoList")
    Observable<BaseData<BaseSize>> getSize(@Field("sizeId") int sizeId, @Field("definitionId") int definitionId
            , @Field("clothesTotalId") String clothesTotalId, @Field("sizeType") int sizeType);

    /**
     * 获取所有尺码
     *
     * @return
     */
    @FormUrlEncoded
    @POST("talmenex-shop-stock/sizeDefinition/querySizeList")
    Observable<BaseData<List<CSize>>> getSizeList(@Field("sizeType") int sizeType, @Field("clothesTotalId") String clothesTotalId);

    /**
     * 盘点日  历史
     */
    @FormUrlEncoded
    @POST("talmenex-shop-stock/goodsCheck/queryInventoryHistory")
    Observable<BaseData<TakeStockBean>> getTakeHistoryData(@Field("status") String status, @Field("type") String type, @Field("startTime") String startTime, @Field("endTime") String endTime, @Field("pageSize") int pageSize, @Field("pageNumber") int pageNumber);

    /**
     * 盘点日  历史  删除
     */
    @FormUrlEncoded
    @POST("talmenex-shop-stock/goodsCheck/deleteInventory")
    Observable<BaseData> getDeleteTakeHistoryData(@Field("inventoryId") String ids);

    /**
     * 盘点日  新建 提交 初始
     */

    @Headers({"Content-Type: application/json",
            "Accept: application/json"})//需要添加头
    @POST("talmenex-shop-stock/goodsCheck/inventorySubmission")
    Observable<BaseData> inventorySubmission(@Body RequestBody list);

    /**
     * 盘点日  历史 发名信息列表
     */
    @FormUrlEncoded
    @POST("talmenex-shop-stock/skuInfo/queryInventoryInfo")
    Observable<BaseData<List<Product_SKU>>> initialTakeStock(@Field("shopId") String shopId, @Field("search") String search, @Field("daySort") int daySort, @Field("numSort") int numSort, @Field("pageSize") int pageSize, @Field("pageNumber") int pageNumber);

    /**
     * 盘点日  详情
     */
    @FormUrlEncoded
    @POST("talmenex-shop-stock/goodsCheck/queryInventoryById")
    Observable<BaseData<TaskStockDetail>> getTaskHistory(@Field("inventoryId") int inventoryId, @Field("status") int status,
                                                         @Field("inventoryType") int type, @Field("pageSize") int pageSize, @Field("pageNumber") int pageNumber);

    /**********************************************************  商品管理相关****************************** */

    /**
     * 对接单个  搜索
     *
     * @param goodsCode
     * @return
     */
    @FormUrlEncoded
    @POST("talmenex-shop-stock/goods/searchByGoodsCode")
    Observable<BaseData<Product_SKU>> searchByGoodsCode(@Field("goodsCode") String goodsCode);

    /**
     * 多个
     *
     * @return
     */
    @Headers({"Content-Type: application/json",
            "Accept: application/json"})//需要添加头
    @POST("talmenex-shop-stock/goods/searchByGoodsCodes")
    Observable<BaseData<List<Product_SKU>>> searchByGoodsCodes(@Body RequestBody list);

    /******************************************** 新添加商品******************************************/

    /**
     * 获取Sku包含的所有商品   停售 历史
     *
     * @param shopId
     * @return
     */
    @FormUrlEncoded
    @POST("talmenex-shop-stock/skuSearch/searchSkuList/v1.0.0")
    Observable<BaseData<SKUManager>> searchSkuList(@Field("shopId") String shopId, @Field("orderType") int orderType,
                                                   @Field("orderMode") int orderMode, @Field("categoryId") int categoryId,
                                                   @Field("pageSize") int pageSize, @Field("pageNumber") int pageNumber, @Field("timeType") int timeType,
                                                   @Field("inventoryType") int inventoryType);

    /*******************************************商品管理  搜索框搜索款号*************************************************/

    /**
     * 商品管理  搜索框搜索款号
     *
     * @param shopId
     * @return
     */
    @FormUrlEncoded
    @POST("talmenex-shop-stock/skuSearch/categorySearch")
    Observable<BaseData<List<Lable>>> skuSearch(@Field("shopId") String shopId,
                                                @Field("keyword") String keyword, @Field("setStatisticsCategoryId") int setStatisticsCategoryId,
                                                @Field("pageSize") int pageSize, @Field("pageNumber") int pageNumber);

    /**********************************************扫码相关*****************************/

    /**
     * 根据stockSkuId获取库存里面的商品
     *
     * @param code
     * @param goodsId
     * @return
     */
    @FormUrlEncoded
    @POST("talmenex-shop-business/businessOrderDetail/querySkuGood")
    Observable<BaseData<SKUInfo>> querySkuGood(@Field("code") String code, @Field("goodsId") String goodsId);

    /**
     * 根据stockSkuId获取库存里面的商品 标签模块
     *
     * @param code
     * @param goodsId
     * @return
     */
    @FormUrlEncoded
    @POST("talmenex-shop-business/businessOrderDetail/querySkuGood")
    Observable<BaseData<Lable>> querySkuGood2(@Field("code") String code, @Field("goodsId") String goodsId);

    /**
     * 扫码   增加商品到购物车
     */
    @Headers({"Content-Type: application/json",
            "Accept: application/json"})//需要添加头
    @POST("talmenex-shop-stock/stockInOutRecord/addWarehousing")
    Observable<BaseData> addWarehousing(@Body RequestBody list);

    /**
     * 入库
     *
     * @return
     */
    @Headers({"Content-Type: application/json",
            "Accept: application/json"})//需要添加头
    @POST("talmenex-shop-stock/stockInOutRecord/addStorageData")
    Observable<BaseData> addStorageData(@Body RequestBody list);

    /*******************************************订单 账单相关*****************************************/

    /**
     * 查询 历史 退货比
     *
     * @param shopId
     * @param pageNumber
     * @param pageSize
     * @param startTime
     * @param endTime
     * @param search
     * @return
     */
    @FormUrlEncoded
    @POST("talmenex-shop-business/businessReturnExchangeOrder/querySalesReturnList")
    Observable<BaseData<HIstoryBean>> getReturnOrderList(@Field("shopId") String shopId,
                                                         @Field("pageNumber") int pageNumber, @Field("pageSize") int pageSize,
                                                         @Field("startTime") String startTime, @Field("endTime") String endTime,
                                                         @Field("search") String search);

    /**
     * 退货中的扫码 以及 退货比页面点击订单  查看订单详情
     *
     * @param id
     * @return
     */
    @FormUrlEncoded
    @POST("talmenex-shop-business/businessSaleOrder/querySkuInfo")
    Observable<BaseData<OrderInfo>> querySkuInfo(@Field("shopId") String shopId, @Field("ordId") int id);

    /**
     * 生成退货订单
     *
     * @return
     */
    @Headers({"Content-Type: application/json",
            "Accept: application/json"})//需要添加头
    @POST("talmenex-shop-business/businessReturnExchangeOrder/createReturnOrder")
    Observable<BaseData<ReturnBaseBean>> createReturnOrder(@Body RequestBody list);

    /**
     * 退货中  查询退货详情    下载退货凭证
     *
     * @param id
     * @return
     */
    @FormUrlEncoded
    @POST("talmenex-shop-business/businessReturnExchangeOrder/querySalesReturnInfo")
    Observable<BaseData<ReturnBaseBean>> SalesReturnInfo(@Field("orderId") int id);

    /**
     * 支付退货
     *
     * @return
     */
    @Headers({"Content-Type: application/json",
            "Accept: application/json"})//需要添加头
    @POST("talmenex-shop-business/businessReturnExchangeOrder/payReturnOrder")
    Observable<BaseData<PaySuccess>> payReturnOrder(@Body RequestBody list);


    /**
     * 查询退货原因
     *
     * @return
     */
    @POST("talmenex-shop-business/businessReturnExchangeOrder/queryReturnReason")
    Observable<BaseData<List<OptionBackType>>> queryReturnReason();


    /****
     *
     * 查询销售报表
     *
     *************/

    /**
     * 销售报表
     *
     * @param shopId
     * @param startTime
     * @param endTime
     * @return
     */
    @FormUrlEncoded
    @POST("talmenex-shop-business/businessSaleOrder/dataReport")
    Observable<BaseData<SaleChartBean>> getSalerChartData(@Field("shopId") String shopId,
                                                          @Field("startTime") String startTime,
                                                          @Field("endTime") String endTime,
                                                          @Field("type") int type);

    @FormUrlEncoded
    @POST("talmenex-shop-business/businessSaleOrder/querySalesReport")
    Observable<BaseData<SaleChartBean>> getSalerChart(@Field("shopId") String shopId,
                                                      @Field("startTime") String startTime,
                                                      @Field("endTime") String endTime,
                                                      @Field("pageSize") int pageSize,
                                                      @Field("pageNumber") int pageNumber,
                                                      @Field("queryType") int queryType,
                                                      @Field("sortOrder") int sortOrder,
                                                      @Field("orderType") int orderType);

    /**
     * 会员报表
     *
     * @param shopId
     * @param startTime
     * @param endTime
     * @param pageSize
     * @param chartType
     * @param sorting
     * @return
     */
    @FormUrlEncoded
    @POST("talmenex-shop-member/vip/queryCakeChart")
    Observable<BaseData<MembersBean>> getCustomerChart(@Field("shopId") String shopId,
                                                       @Field("startTime") String startTime,
                                                       @Field("endTime") String endTime,
                                                       @Field("pageSize") int pageSize,
                                                       @Field("pageNumber") int pageNumber,
                                                       @Field("chartType") int chartType,
                                                       @Field("sorting") int sorting);

    /**
     * 图表里面查询账单详情
     *
     * @return
     */
    @FormUrlEncoded
    @POST("talmenex-shop-business/businessSaleOrder/querySalesTotal")
    Observable<BaseData<HIstoryBean>> orderHistory(@Field("shopId") String shopId,
                                                   @Field("pageNumber") int pageNumber,
                                                   @Field("pageSize") int pageSize,
                                                   @Field("startTime") String startTime,
                                                   @Field("endTime") String endTime,
                                                   @Field("search") String search);

    /**
     * 订单 今日销售列表
     *
     * @param shopId
     * @param priceSort
     * @param numSort
     * @param daySort
     * @return
     */
    @FormUrlEncoded
    @POST("talmenex-shop-business/businessSaleOrder/queryTodaySaleList")
    Observable<BaseData<List<Product_SKU>>> queryTodaySaleList(@Field("shopId") String shopId,
                                                               @Field("priceSort") int priceSort,
                                                               @Field("numSort") int numSort,
                                                               @Field("daySort") int daySort,
                                                               @Field("pageNumber") int pageNumber,
                                                               @Field("pageSize") int size);


    /**
     * 创建销售单
     *
     * @return
     */
    @Headers({"Content-Type: application/json",
            "Accept: application/json"})//需要添加头
    @POST("talmenex-shop-business/businessSaleOrder/createSaleOrder")
    Observable<BaseData<CreateOrder>> createSaleOrder(@Body RequestBody list);

    /**
     * 支付完成后获取支付凭证
     *
     * @param nprderid
     * @return
     */
    @FormUrlEncoded
    @POST("talmenex-shop-business/paymentrecord/query")
    Observable<BaseData<PaySuecces>> getPaySuecces(@Field("mchOrderNo") String nprderid);

    /**
     * 支付销售单
     *
     * @return
     */
    @Headers({"Content-Type: application/json",
            "Accept: application/json"})//需要添加头
    @POST("talmenex-shop-business/businessSaleOrder/paySaleOrder")
    Observable<BaseData<PaySuccess>> paySaleOrder(@Body RequestBody list);

    /*******************************************会员管理  相关 ***********************************************/

    /**
     * 获取会员列表
     *
     * @return
     */
    @FormUrlEncoded
    @POST("talmenex-shop-member/vip/vipList")
    Observable<BaseData<List<Customer>>> getvipList(@Field("shopId") String shopId, @Field("lvId") int lvId);

    /**
     * 会员搜索
     *
     * @param keyword
     * @return
     */
    @FormUrlEncoded
    @POST("talmenex-shop-member/vip/searchVip")
    Observable<BaseData<List<Customer>>> seachCustomer(@Field("shopId") String shopId, @Field("keyword") String keyword);


    /**
     * 获取会员积分描述
     *
     * @return
     */

    @POST("talmenex-shop-member/vip/contributionList")
    Observable<BaseData<List<MemberGrade>>> getIntegralList();


    /**
     * 获取会员等级
     *
     * @return
     */

    @POST("talmenex-shop-member/vip/vipLevelList")
    Observable<BaseData<List<MemberGrade>>> getvipLevelList();

    /**
     * 获取会员消费历史
     *
     * @param vipId
     * @return
     */
    @FormUrlEncoded
    @POST("talmenex-shop-business/businessSaleOrder/vipConsumehistory")
    Observable<BaseData<List<Order>>> vipConsumehistory(@Field("vipid") int vipId);

    /**
     * 获取会员可退货订单
     *
     * @param vipId
     * @return
     */
    @FormUrlEncoded
    @POST("talmenex-shop-business/businessReturnExchangeOrder/vipRefundable")
    Observable<BaseData<List<Order>>> vipRefundable(@Field("vipid") int vipId);

    /**
     * 获取会员详情
     *
     * @return
     */
    @FormUrlEncoded
    @POST("talmenex-shop-member/vip/loadVIPInfo")
    Observable<BaseData<Customer>> customerDeatail(@Field("vipId") int vipId);

    /***
     * 新添加会员 生成会员卡号
     *
     */

    @FormUrlEncoded
    @POST("talmenex-shop-member/vip/addVIP")
    Observable<BaseData<NewCustomer>> addVIP(@Field("shopId") String shopId);


    /***
     * 保存新的会员
     *
     */
    @FormUrlEncoded
    @POST("talmenex-shop-member/vip/addOReditVIPInfos/v1.0.0")
    Observable<BaseData> saveCustomer(@Field("jsonData") String jsonData);

    /**
     * 删除会员
     *
     * @param vipId
     * @return
     */
    @FormUrlEncoded
    @POST("talmenex-shop-member/vip/deleteUser")
    Observable<BaseData> deleteVIP(@Field("userId") int vipId);

    /*********************
     * 我的相关 *********/

    /**
     * 添加地址
     *
     * @return
     */
    @Headers({"Content-Type: application/json",
            "Accept: application/json"})//需要添加头
    @POST("talmenex-shop-business/receivingAddress/addAddress")
    Observable<BaseData> addAddress(@Body RequestBody list);

    /**
     * 修改地址
     *
     * @return
     */
    @Headers({"Content-Type: application/json",
            "Accept: application/json"})//需要添加头
    @POST("talmenex-shop-business/receivingAddress/updateAddress")
    Observable<BaseData> editAddress(@Body RequestBody list);

    /**
     * 设置默认地址
     *
     * @param addressId
     * @return
     */
    @FormUrlEncoded
    @POST("talmenex-shop-business/receivingAddress/defaultAddress")
    Observable<BaseData> setDefAddress(@Field("addressId") String addressId);

    /**
     * 删除地址
     *
     * @param addressId
     * @return
     */
    @FormUrlEncoded
    @POST("talmenex-shop-business/receivingAddress/deleteAddress")
    Observable<BaseData> deleteAddress(@Field("addressId") String addressId);

    /**
     * 获取地址
     *
     * @return
     */
    @POST("talmenex-shop-business/receivingAddress/queryList")
    Observable<BaseData<List<Address>>> getAddress();

    /**
     * 根据地址Id获取详情
     *
     * @param addressID
     * @return
     */
    @FormUrlEncoded
    @POST("talmenex-shop-business/receivingAddress/searchCostByAddressId")
    Observable<BaseData<Address>> getAddressDetail(@Field("addressId") String addressID);


    /**
     * 获取当前店铺下所有子账号
     *
     * @param shopId
     */
    @FormUrlEncoded
    @POST("talmenex-shop-base/userinfo/perList")
    Observable<BaseData<List<Emp>>> perList(@Field("shopId") String shopId);

    /**
     * 验证手机号有无绑定
     *
     * @return
     */
    @FormUrlEncoded
    @POST("talmenex-shop-base/userinfo/phoneVerification")
    Observable<BaseData<Integer>> phoneVerification(@Field("account") String phone);

    /**
     * 增加子账号
     * @param shopId
     * @param pass
     * @param account
     * @return
     */
    @FormUrlEncoded
    @POST("talmenex-shop-base/userinfo/addPeracc")
    Observable<BaseData<Emp>> addPeracc(@Field("shopId") String shopId, @Field("account") String account, @Field("pass") String pass);

    /**
     * 设置子账号用推名
     *
     * @param name
     * @param userId
     * @return
     */
    @FormUrlEncoded
    @POST("talmenex-shop-base/userinfo/setUserName")
    Observable<BaseData> setEmpName(@Field("userId") String userId, @Field("name") String name);

    /**
     * 设置子账号邮箱
     *
     * @param mail
     * @param userId
     * @return
     */
    @FormUrlEncoded
    @POST("talmenex-shop-base/userinfo/setMail")
    Observable<BaseData> setMail(@Field("userId") String userId, @Field("mail") String mail, @Field("type") int type);

    /**
     * 设置电话
     *
     * @param phone
     * @param userId
     * @return
     */
    @FormUrlEncoded
    @POST("talmenex-shop-base/userinfo/setPhone")
    Observable<BaseData> setPhone(@Field("userId") String userId, @Field("phone") String phone, @Field("type") int type);

    /**
     * 设置账号头像
     *
     * @param imgUrl
     * @param userId
     * @return
     */
    @FormUrlEncoded
    @POST("talmenex-shop-base/userinfo/setPerInfo")
    Observable<BaseData> setPerInfo(@Field("userId") String userId, @Field("imgUrl") String imgUrl, @Field("status") int status);

    /**
     * 修改密码
     *
     * @param userId
     * @return
     */
    @FormUrlEncoded
    @POST("talmenex-shop-base/userinfo/rebuildPass")
    Observable<BaseData> rebuildPass(@Field("userId") String userId, @Field("pass") String pass, @Field("againpass") String check);

    /**
     * 重置密码
     *
     * @param userId
     * @return
     */
    @FormUrlEncoded
    @POST("talmenex-shop-base/userinfo/updateUserPassword")
    Observable<BaseData> updateUserPassword(@Field("id") String userId, @Field("pass") String pass);

    /**
     * 注销 验证旧密码
     *
     * @param userId
     * @param pass
     */
    @FormUrlEncoded
    @POST("talmenex-shop-base/userinfo/checkOldPass")
    Observable<BaseData> getEmployeesCancel(@Field("userId") String userId, @Field("oldPass") String pass);

    /**
     * 获取员工的个人资料
     *
     * @param userId
     * @return
     */
    @FormUrlEncoded
    @POST("talmenex-shop-base/userinfo/loadPerInfo")
    Observable<BaseData<Emp>> loadPerInfo(@Field("userId") String userId);

    /**
     * 员工信息
     *
     * @param yzNum
     * @return
     */
    @FormUrlEncoded
    @POST("login")
    Observable<BaseData<Employees>> getEmployees(@Field("yzNum") String yzNum);

    /**
     * 客服热线
     *
     * @return
     */
    @FormUrlEncoded
    @POST("talmenex-shop-base/sysparam/query")
    Observable<BaseData<ServicePhone>> getservicePhone(@Field("paramKey") String paramKey);


    /*****************获取支持的所有硬件*********/
    @POST("talmenex-shop-base/FAQ/equipmentList")
    Observable<BaseData<List<Iintroduce>>> equipmentList();

    /**
     * 获取售后的问题
     *
     * @return
     */
    @POST("talmenex-shop-base/FAQ/FAQList")
    Observable<BaseData<List<Problems>>> FAQList();


    /**
     * 根据售后问题id获取详情
     *
     * @param id
     * @return
     */
    @FormUrlEncoded
    @POST("talmenex-shop-base/FAQ/FAQDetails")
    Observable<BaseData<String>> FAQDetails(@Field("FAQId") int id);

    /*********  消息机器人 *********/

    /**
     * 获取消息聊天记录
     *
     * @param userId
     * @return
     */
    @FormUrlEncoded
    @POST("talmenex-shop-base/FAQ/loadChatInfo")
    Observable<BaseData<List<AskChat>>> loadChatInfot(@Field("userId") String userId);

    /**
     * 向机器人发送信息
     *
     * @param userId
     * @param message
     * @return
     */
    @FormUrlEncoded
    @POST("talmenex-shop-base/FAQ/sendChatInfo")
    Observable<BaseData> sendChatInfo(@Field("userId") String userId, @Field("message") String message);


    /**
     * 保存意见反馈
     *
     * @return
     */
    @FormUrlEncoded
    @POST("talmenex-shop-base/FAQ/saveFeedback")
    Observable<BaseData> saveFeedback(@Field("jsonData") String jsonData, @Field("feedbackImgUrl") String url);

    /**
     * 获取反馈类型
     *
     * @return
     */
    @POST("talmenex-shop-base/FAQ/loadFeedback")
    Observable<BaseData<List<OptionBackType>>> getBackType();

    /**
     * 上传图片
     */
    @Multipart
    @POST("talmenex-shop-file/file/upload")
    Observable<BaseData<String>> uploadImage(@Part MultipartBody.Part file);

    /***************店铺相关********/
    /**
     * 查询店铺信息
     *
     * @param userId
     * @return
     */
    @FormUrlEncoded
    @POST("talmenex-shop-base/shopinfo/loadShopInfo")
    Observable<BaseData<ShopInfo>> loadShopInfo(@Field("userId") String userId, @Field("shopId") String shopId);

    /**
     * 更新店铺头像
     *
     * @param shopId
     * @return
     */
    @FormUrlEncoded
    @POST("talmenex-shop-base/shopinfo/setPhoto")
    Observable<BaseData> updatShopLogo(@Field("shopId") String shopId, @Field("imgUrl") String url);

    /**
     * 设置店铺名
     *
     * @param shopId
     * @return
     */
    @FormUrlEncoded
    @POST("talmenex-shop-base/shopinfo/setShopName")
    Observable<BaseData> setShopName(@Field("shopId") String shopId, @Field("shopName") String name);

    /**
     * 设置店铺地址
     *
     * @param shopId
     * @param provinceId
     * @param cityId
     * @param areaId
     * @param address
     * @return
     */
    @FormUrlEncoded
    @POST("talmenex-shop-base/shopinfo/address")
    Observable<BaseData> setShopAddress(@Field("shopId") String shopId, @Field("provinceId") String provinceId, @Field("cityId") String cityId, @Field("areaId") String areaId, @Field("address") String address);


    /******************设置********************/

    /**
     * 设置商家对买家的站内消息
     *
     * @param shopId
     * @param ps
     * @return
     */
    @FormUrlEncoded
    @POST("talmenex-shop-base/shopinfo/setPS")
    Observable<BaseData> setPS(@Field("shopId") String shopId, @Field("ps") String ps);


    /**
     * 获取所有的地区
     */
    @POST("talmenex-shop-base/areas/areasSearch")
    Observable<BaseData<ArrayList<ProvinceBean>>> getProvinces();

    /****************** 硬件设备 以及 标签机相关****************************************/
    /*****
     * 获取店铺的硬件设备列表
     *******************************************************************************************************************/
    @FormUrlEncoded
    @POST("talmenex-shop-base/RFID/RFIDList")
    Observable<BaseData<List<MathDevice>>> getHardware(@Field("shopId") String shopId, @Field("type") int type);

    /*****
     * 查看详情
     *
     * @return
     */
    @FormUrlEncoded
    @POST("talmenex-shop-base/RFID/RFIDDetails")
    Observable<BaseData<MathDevice>> getRFIDDEtail(@Field("RFIDId") int id);

    /*****
     * 添加设备rfid
     */
    @FormUrlEncoded
    @POST("talmenex-shop-base/RFID/setRFID")
    Observable<BaseData> savaRFIDDEtail(@Field("ScannerJson") String text, @Field("categoryJson") String categoryJson);

    /**
     * 设置默认打印机
     *
     * @param id
     * @param flag
     * @return
     */
    @FormUrlEncoded
    @POST("talmenex-shop-base/printer/printerDefaul")
    Observable<BaseData> setDefulBluetooth(@Field("printerId") int id, @Field("flag") int flag);

    /*****
     * 设置默认标签样式
     *
     * @param shopId
     * @return
     */
    @FormUrlEncoded
    @POST("talmenex-shop-business/tagStyle/defaultTagStyle")
    Observable<BaseData<TagStyle>> defaultTagStyle(@Field("shopId") String shopId);

    /*****
     * 更新购物车吊标最大打印数量
     *
     * @param requestBody
     * @return
     */
    @Headers({"Content-Type: application/json",
            "Accept: application/json"})//需要添加头
    @POST("talmenex-shop-stock/skuInfo/updateMaxNum")
    Observable<BaseData> updateMaxNum(@Body RequestBody requestBody);

    /***
     * 查询样式
     *
     * @return
     */
    @POST("talmenex-shop-business/tagStyle/queryList")
    Observable<BaseData<List<Style>>> queryList();

    /*******************************************标签相关*****************************************/

    /*****
     * 查询基础配置项
     * @return
     */
    @POST("talmenex-shop-base/sysparam/selectSysparam")
    Observable<BaseData<ShopBuyInfor>> getShopBuyLabel();

    /*****
     * 查询样式并返回店铺默认样式
     * @return
     */

    @FormUrlEncoded
    @POST("talmenex-shop-base/shopinfo/queryShopTag")
    Observable<BaseData<ShopBuyInfor>> getShopBuyOrder(@Field("shopId") String shopId);

    /*****
     * 标签订单提交
     * @return
     */
    @Headers({"Content-Type: application/json",
            "Accept: application/json"})//需要添加头
    @POST("talmenex-shop-business/tagOrder/insertTagOrder")
    Observable<BaseData> insertTagOrder(@Body RequestBody requestBody);

    /**
     * 查询地址和运费
     *
     * @return
     */
    @Headers({"Content-Type: application/json",
            "Accept: application/json"})//需要添加头
    @POST("talmenex-shop-business/receivingAddress/queryAddressAndCost")
    Observable<BaseData<BuyLableAboutInfo>> queryAddressAndCost(@Body RequestBody requestBody);


    /****
     * 新增
     * 新添加商品******************************/
    /***
     * 添加商品
     */
    @Headers({"Content-Type: application/json",
            "Accept: application/json"})//需要添加头
    @POST("talmenex-shop-stock/skuInfo/addSkuInfo")
    Observable<BaseData> addSkuInfo(@Body RequestBody list);

    /****
     * 查询上级款别
     ****/
    @FormUrlEncoded
    @POST("talmenex-shop-stock/clothesCategory/queryFatherLevel")
    Observable<BaseData<List<Category>>> getCategory(@Field("pid") int id);

    /***
     * 添加款号
     **********/
    @FormUrlEncoded
    @POST("talmenex-shop-stock/clothesCategory/addOrEditClothesCategory")
    Observable<BaseData> getCustomerAdd(@Field("shopId") String shopId, @Field("id") int id,
                                        @Field("parentId") int p_id, @Field("name") String name);


    /***
     * 添加颜色
     **********/
    @FormUrlEncoded
    @POST("talmenex-shop-stock/color/addOrEditColor")
    Observable<BaseData<ColorType>> getCustomerAddColor(@Field("shopId") String shopId, @Field("id") int id,
                                                        @Field("parentId") int parentId, @Field("name") String name, @Field("colorValue") String value);

    /***
     * 添加尺码
     **********/
    @FormUrlEncoded
    @POST("talmenex-shop-stock/size/addOrEditsSize")
    Observable<BaseData> getCustomerAddSize(@Field("clothesCategoryId") int clothesCategoryId,
                                            @Field("statisticsCategoryId") int statisticsCategoryId,
                                            @Field("definitionId") int definitionId,
                                            @Field("parentId") int parentId,
                                            @Field("dataTypeId") int dataTypeId,
                                            @Field("shopId") String shopId,
                                            @Field("id") int id,
                                            @Field("name") String name);

    /****************修改商品*****************/
    @Headers({"Content-Type: application/json",
            "Accept: application/json"})//需要添加头
    @POST("talmenex-shop-stock/skuInfo/updateSkuInfo")
    Observable<BaseData> updateSkuInfo(@Body RequestBody list);

    /**
     * 删除商品
     *
     * @param skuId
     * @return
     */
    @FormUrlEncoded
    @POST("talmenex-shop-stock/skuInfo/deleteSku/v1.0.0")
    Observable<BaseData> setDeleteSku(@Field("skuId") String skuId);


    /*********
     * 打折活动相关**********************************************************************************************************
     **************************/

    /**
     * 查询打折活动
     *
     * @return
     */

    @FormUrlEncoded
    @POST("talmenex-shop-stock/skuSearch/discountSkuList")
    Observable<BaseData<DiscountRulesBean>> getDiscountRulesData(@Field("shopId") String shopId, @Field("keyword") String keyWords, @Field("orderType") int orderType, @Field("orderMode") int orderMode,
                                                                 @Field("categoryId") int categoryId, @Field("pageSize") int pageSize, @Field("pageNumber") int pageNumber, @Field("type") int type);

    /**
     * 编辑打折活动
     *
     * @return
     */

    @FormUrlEncoded
    @POST("talmenex-shop-stock/skuInfo/updatePreferentialGoods")
    Observable<BaseData> editDiscountRulesData(@Field("id") String id, @Field("concessionalPrice") String price,
                                               @Field("concessionBeginDate") String beginDate, @Field("concessionEndDate") String endDate);

    /***
     * 删除打折活动
     *
     * **/
    @FormUrlEncoded
    @POST("talmenex-shop-stock/skuInfo/delPreferentialGoods")
    Observable<BaseData> getDeleteDiscountRulesData(@Field("skuIds") String ids);

}
