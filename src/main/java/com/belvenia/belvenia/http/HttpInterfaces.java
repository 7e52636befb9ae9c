/*
 * Declares the app's backend API for Retrofit: each method names one HTTP endpoint and returns an
 * RxJava Observable of the response bean, with its arguments bound as form fields, path segments,
 * query parameters or multipart parts. Several methods share an endpoint and differ only in the
 * fields they send, such as the posts to v1/users and to /v1/preorder/confirm and
 * /v1/preorder/confirmpwd. Paths starting with "/" replace any path on the base URL, while those
 * without it are resolved relative to it, so the two forms agree only when the base URL's path is
 * the root.
 */
package com.belvenia.belvenia.http;

import com.pellalio.baselib.base.BaseBean;
import com.belvenia.belvenia.bean.AddressBean;
import com.belvenia.belvenia.bean.AgreementBean;
import com.belvenia.belvenia.bean.AreaBean;
import com.belvenia.belvenia.bean.ArticleBean;
import com.belvenia.belvenia.bean.ArticleCommentBean;
import com.belvenia.belvenia.bean.ArticleCommentNumBean;
import com.belvenia.belvenia.bean.ArticleDetailBean;
import com.belvenia.belvenia.bean.BalanceBean;
import com.belvenia.belvenia.bean.BankBean;
import com.belvenia.belvenia.bean.BannerBean;
import com.belvenia.belvenia.bean.BindPhoneBean;
import com.belvenia.belvenia.bean.CartBean;
import com.belvenia.belvenia.bean.CityBean;
import com.belvenia.belvenia.bean.CodeBean;
import com.belvenia.belvenia.bean.CommentBean;
import com.belvenia.belvenia.bean.ConfirmBean;
import com.belvenia.belvenia.bean.ConfirmOtherBean;
import com.belvenia.belvenia.bean.FileBean;
import com.belvenia.belvenia.bean.GoodsBean;
import com.belvenia.belvenia.bean.GoodsDetailsBean;
import com.belvenia.belvenia.bean.IncludeRankBean;
import com.belvenia.belvenia.bean.IntegralBean;
import com.belvenia.belvenia.bean.JoinGoodBean;
import com.belvenia.belvenia.bean.MoneyBean;
import com.belvenia.belvenia.bean.MsgBean;
import com.belvenia.belvenia.bean.MsgNumBean;
import com.belvenia.belvenia.bean.MyInformationBean;
import com.belvenia.belvenia.bean.OrderBean;
import com.belvenia.belvenia.bean.OrderDetailBean;
import com.belvenia.belvenia.bean.OrderMoneyBean;
import com.belvenia.belvenia.bean.OrderNumBean;
import com.belvenia.belvenia.bean.OrderSinceBean;
import com.belvenia.belvenia.bean.PreOrderBean;
import com.belvenia.belvenia.bean.ProvinceBean;
import com.belvenia.belvenia.bean.ReOrderListBean;
import com.belvenia.belvenia.bean.RecommendCodeBean;
import com.belvenia.belvenia.bean.RecommendStoreBean;
import com.belvenia.belvenia.bean.RecordAreaBean;
import com.belvenia.belvenia.bean.RecordsBean;
import com.belvenia.belvenia.bean.SinceAddressBean;
import com.belvenia.belvenia.bean.StarRankBean;
import com.belvenia.belvenia.bean.StatusBean;
import com.belvenia.belvenia.bean.TransferBean;
import com.belvenia.belvenia.bean.TransfreBean;
import com.belvenia.belvenia.bean.UsersBean;
import com.belvenia.belvenia.bean.WithDrawBean;
import com.belvenia.belvenia.bean.WithdrawMoneyBean;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Retrofit generates the implementation from these annotations. Calling any method fails unless a
 * call adapter for rx.Observable is registered. With the RxJava adapter each Observable is cold:
 * nothing is sent until it is subscribed, and subscribing twice sends the request twice.
 */
public interface HttpInterfaces {

    //获取CODE(登录、忘记密码)
    @FormUrlEncoded
    @POST("v1/users/code")
    Observable<CodeBean> getCode(@Field("mobile") String mobile);

    /**************三方登录
     * 登录*****必走*****/
    @FormUrlEncoded
    @POST("v1/users/oauth")
    Observable<UsersBean> login(@Field("type") String type, @Field("external_uid") String external_uid, @Field("external_name") String external_name,
                           @Field("token") String token, @Field("password") String password, @Field("other") String other, @Field("avatar") String avatar,
                           @Field("gender") String gender, @Field("referee") String referee);

    /*************CHECK
     * VER*****CODE*******/
    @FormUrlEncoded
    @POST("/v1/users/token")
    Observable<UsersBean> checkCode(@Field("mobile") String mobile, @Field("token") String token);

    /*********帐号密码
     * 登录***必走小号登录条件***********/
    @FormUrlEncoded
    @POST("/v1/users/loginp")
    Observable<UsersBean> loginPsw(@Field("mobile") String mobile, @Field("password") String password);

    /******忘记密码***/
    @FormUrlEncoded
    @POST("/v1/users/forget")
    Observable<UsersBean> forget(@Field("mobile") String mobile, @Field("token") String token, @Field("password1") String password1,
                                 @Field("password2") String password2);

    /******上传照片***/
    @Multipart
    @POST("/v1/upload/file")
    Observable<FileBean> file(@Part("type") RequestBody type, @Part MultipartBody.Part file);

    /******修改用户信息***/
    @FormUrlEncoded
    @POST("v1/users")
    Observable<BaseBean> updateUsers(@Field("username") String username, @Field("gender") int gender, @Field("birthday") String birthday,
                                     @Field("province") int province, @Field("city") int city, @Field("area") int area);

    /********获取个人
     * 信息*****/
    @GET("v1/users")
    Observable<MyInformationBean> getUsers();

    /******意见
     * 反馈****/
    @FormUrlEncoded
    @POST("/v1/user/suggest")
    Observable<UsersBean> suggest(@Field("suggest") String suggest);

    /********首页banner********/
    @GET("/v1/index/banner")
    Observable<BannerBean> getBanner();

    /********转账提交**********/
    @FormUrlEncoded
    @POST("/v1/users/transfer")
    Observable<BaseBean> transfer(@Field("money") String money, @Field("username") String username, @Field("mobile") String mobile,
                                  @Field("code") String code);

    /*********立即购买**********/
    @FormUrlEncoded
    @POST("/v1/preorder/goods/{goodsmodel_id}")
    Observable<BaseBean> buy(@Path("goodsmodel_id") String goodsmodel_id, @Field("num") int num, @Field("invite_id") String invite_id);

    /*******取消订单*****/
    @POST("/v1/trade/cancel/{trade_id}")
    Observable<BaseBean> cancel(@Path("trade_id") String trade_id);

    /********删除收货地址******/
    @POST("/v1/address/delete/{address_id}")
    Observable<UsersBean> deleteAddress(@Path("address_id") String addressId);

    /*******获取省*****/
    @GET("v1/region/province")
    Observable<ProvinceBean> getProvince();

    /******获取市******/
    @GET("/v1/region/city/{city_id}")
    Observable<CityBean> getCity(@Path("city_id") int cityId);

    /******获取区*******/
    @GET("/v1/region/region/{city}")
    Observable<AreaBean> getArea(@Path("city") int cityId);

    /*******所有订单*****/
    @GET("/v1/trade/list/{status}")
    Observable<OrderBean> getAllOrder(@Path("status") int status, @Query("num") int number, @Query("start") int start, @Query("page") int page);

    /*******地址列表********/
    @GET("/v1/address/list")
    Observable<AddressBean> getAddress();

    /*********立即
     * 添加********/
    @FormUrlEncoded
    @POST("/v1/address")
    Observable<UsersBean> addAddress(@Field("receiver") String receiver, @Field("mobile") String mobile, @Field("province") String province
            , @Field("city") String city, @Field("region") String region, @Field("address") String address, @Field("dft") String dft,
                                     @Field("region_index") String regionIndex, @Field("zipcode") String zipcode);

    /**
     * Same form as addAddress but without the dft field, posted to /v1/addressy, and parsed as
     * BaseBean rather than UsersBean; editAddressY, deleteAddressY and setAddressY act on entries
     * of this same set.
     */
    @FormUrlEncoded
    @POST("/v1/addressy")
    Observable<BaseBean> addAddressY(@Field("receiver") String receiver, @Field("mobile") String mobile, @Field("province") String province
            , @Field("city") String city, @Field("region") String region, @Field("address") String address,
                                     @Field("region_index") String regionIndex, @Field("zipcode") String zipcode);

    /********拼吧
     * 加入**********/
    @FormUrlEncoded
    @POST("/v1/addresss")
    Observable<UsersBean> joinAddress(@Field("receiver") String receiver, @Field("mobile") String mobile, @Field("province") String province
            , @Field("city") String city, @Field("region") String region, @Field("address") String address, @Field("dft") String dft,
                                      @Field("region_index") String regionIndex, @Field("zipcode") String zipcode);

    /*********拼吧
     * 加入购买**************/
    @FormUrlEncoded
    @POST("/v1/users/choose-goods")
    Observable<BaseBean> joinBuy(@Field("goods_model_id") String goodsModelId, @Field("goods_num") String num);

    /*********修改
     * 用户************/
    @FormUrlEncoded
    @POST("v1/users")
    Observable<BaseBean> updateNickName(@Field("nickname") String name);

    /**
     * Sends only gender to v1/users, the endpoint updateUsers also uses; gender is a String here
     * and an int there, but form fields are sent as text, so "1" and 1 arrive identically.
     */
    @FormUrlEncoded
    @POST("v1/users")
    Observable<BaseBean> updateSex(@Field("gender") String gender);

    /**
     * Sends only the birthday field to v1/users; the string goes out as given, so its format is
     * whatever the caller passes.
     */
    @FormUrlEncoded
    @POST("v1/users")
    Observable<BaseBean> updateBirth(@Field("birthday") String birthday);

    /**
     * Unlike file, which uploads a multipart part, this sends the avatar as a plain URL-encoded
     * string field to v1/users.
     */
    @FormUrlEncoded
    @POST("v1/users")
    Observable<BaseBean> updateAvatar(@Field("avatar") String avatar);


    /*********地址管理编辑************/
    @FormUrlEncoded
    @POST("/v1/address/{addressId}")
    Observable<UsersBean> editAddress(@Path("addressId") String id, @Field("receiver") String receiver, @Field("mobile") String mobile, @Field("province") String province
            , @Field("city") String city, @Field("region") String region, @Field("address") String address, @Field("dft") String dft,
                                      @Field("region_index") String regionIndex, @Field("zipcode") String zipcode);

    /**
     * The id fills the path segment and the other values the form body, with no dft field, unlike
     * editAddress; any field passed as null is left out of the form rather than sent empty.
     */
    @FormUrlEncoded
    @POST("/v1/addressy/{addressId}")
    Observable<UsersBean> editAddressY(@Path("addressId") String id, @Field("receiver") String receiver, @Field("mobile") String mobile, @Field("province") String province
            , @Field("city") String city, @Field("region") String region, @Field("address") String address,
                                       @Field("region_index") String regionIndex, @Field("zipcode") String zipcode);

    @POST("/v1/address/deletey/{addressId}")
    Observable<UsersBean> deleteAddressY(@Path("addressId") String id);

    /**
     * Sets the default through its own endpoint, while addAddress and editAddress can also send a
     * default flag in their dft field.
     */
    @POST("/v1/address/default/{addressId}")
    Observable<UsersBean> dftAddress(@Path("addressId") String id);

    /*********购物车*********/
    @FormUrlEncoded
    @POST("/v1/cart/{goodmodel_id}")
    Observable<BaseBean> addCart(@Path("goodmodel_id") String id, @Field("num") int num);

    /**
     * Reads the whole cart with no paging; addCart puts its id in the path, while editCart sends
     * an item_id field to the same /v1/cart path.
     */
    @GET("/v1/cart")
    Observable<CartBean> getCart();

    /**
     * The array goes out as one repeated item_ids[] pair per element, so {"3","7"} becomes
     * item_ids[]=3&item_ids[]=7; an empty array sends no pair, and null elements are skipped.
     */
    @FormUrlEncoded
    @POST("/v1/cart/delete")
    Observable<BaseBean> deleCart(@Field("item_ids[]") String[] ids);

    /**
     * Posts to /v1/cart like addCart, but the id is a form field here instead of a path segment,
     * so the two requests differ in where the id is carried.
     */
    @FormUrlEncoded
    @POST("/v1/cart")
    Observable<BaseBean> editCart(@Field("item_id") String itemId, @Field("num") int num);

    /********获取银行卡*********/
    @GET("/v1/user/bank")
    Observable<BankBean> getBank();

    /**
     * Sends the card details without a bankid, which is what separates this form from modifyBank,
     * whose bankid picks the card to change.
     */
    @FormUrlEncoded
    @POST("/v1/users/create-bank")
    Observable<UsersBean> addBank(@Field("mobile") String mobile, @Field("name") String name, @Field("bank") String bank,
                                  @Field("devbank") String devbank, @Field("idcard") String idcard, @Field("card") String card);

    /**
     * The card to delete is chosen by a bankid form field rather than by a path segment as in the
     * address deletions.
     */
    @FormUrlEncoded
    @POST("/v1/users/delete-bank")
    Observable<UsersBean> deleteBank(@Field("bankid") String bankid);

    /**
     * Same fields as addBank plus bankid; each is a String, and one passed as null is omitted from
     * the form instead of being sent empty.
     */
    @FormUrlEncoded
    @POST("/v1/users/bank")
    Observable<UsersBean> modifyBank(@Field("mobile") String mobile, @Field("bankid") String bankid, @Field("name") String name,
                                     @Field("bank") String bank, @Field("devbank") String devbank, @Field("idcard") String idcard,
                                     @Field("card") String card);
    /*****提现******/
    @FormUrlEncoded
    @POST("/v1/pay/withdraw")
    Observable<WithdrawMoneyBean> withDrawS(@Field("amount") String amount);

    /**
     * Sends the chosen card and the amount to withdraw-service, while withDrawS sends only the
     * amount to /v1/pay/withdraw. The amount is a String, so "12.50" goes out exactly as written,
     * without number formatting.
     */
    @FormUrlEncoded
    @POST("/v1/pay/withdraw-service")
    Observable<BaseBean> withDraw(@Field("bankid") String bankid, @Field("amount") String money);

    /************组团好友记录*********/
    @GET("/v1/user/recommend-record")
    Observable<RecommendStoreBean> getRecommendStore();

    /************好友记录*********/
    @GET("/v1/user/recommendm")
    Observable<RecommendStoreBean> getRecommendPerson();

    /********并购记录********/
    @GET("/v1/users/record")
    Observable<RecordsBean> getRecord();
    /********首次转让联系人填写********/
    @FormUrlEncoded
    @POST("/v1/users/qcode")
    Observable<RecommendCodeBean> getQCode(@Field("refereeCode") String code);

    /********设置邀请码********/
    @FormUrlEncoded
    @POST("/v1/users/referee")
    Observable<BaseBean> referee(@Field("referee") String code);

    /********获取订单详情********/
    @GET("/v1/trade/{trade_id}")
    Observable<OrderDetailBean> getOrderDetail(@Path("trade_id") String trade_id);

    /********获取待发货.待收货订单详情数量********/
    @GET("/v1/trade/listn")
    Observable<OrderNumBean> getOrderNum();

    /********获取账户动态********/
    @GET("/v1/user/balance")
    Observable<BalanceBean> getBalance(@Query("num") int num, @Query("page") int page);

    /********转让动态********/
    @GET("/v1/users/transfer-list")
    Observable<TransfreBean> getTransfer(@Query("num") int num, @Query("page") int page);

    /********积分明细********/
    @GET("/v1/user/integral")
    Observable<IntegralBean> getIntegral(@Query("num") int num, @Query("page") int page);

    /********提现明细********/
    @GET("/v1/pay/withdraw-detail")
    Observable<WithDrawBean> getWithDraw(@Query("num") int num, @Query("page") int page);

    /********提现金额********/
    @GET("/v1/money")
    Observable<MoneyBean> getMoney();

    /********提交并购申请********/
    @FormUrlEncoded
    @POST("/v1/users/applicants")
    Observable<BaseBean> applicants(@Field("mobile") String mobile, @Field("token") String token, @Field("username") String username, @Field("idcard") String idcard);

    /********提交图形验证码********/
    @FormUrlEncoded
    @POST("/v1/users/confirmai")
    Observable<BaseBean> postImg(@Field("img") String img, @Field("idcard") String idcard);

    /********获取短信验证码********/
    @FormUrlEncoded
    @POST("/v1/users/confirma")
    Observable<CodeBean> makeSureApplicats(@Field("type") int type);

    /********支付********/
    @POST("/v1/pay/{trade_id}/{payType}/{platform}")
    Observable<MsgNumBean> pay(@Path("trade_id") String trade_id, @Path("payType") String payType, @Path("platform") String sys);

    /********验证并购信息********/
    @FormUrlEncoded
    @POST("/v1/users/confirma-early")
    Observable<MsgNumBean> makeSureEarly(@Field("type") int type, @Field("areaid") int id);

    /********商品评价********/
    @GET("/v1/index/comment/{goodsId}")
    Observable<CommentBean> getComment(@Path("goodsId") String goodsId);

    /********注册********/
    @FormUrlEncoded
    @POST("/v1/users/bindapp")
    Observable<BindPhoneBean> bindPhone(@Field("mobile") String mobile, @Field("token") String token, @Field("password1") String password1,
                                        @Field("password2") String password2);

    /********购物车购买********/
    @FormUrlEncoded
    @POST("/v1/preorder/cart")
    Observable<BaseBean> buyCart(@Field("items[]") String[] items);

    /********获取购物车预订单********/
    @GET("/v1/preorder")
    Observable<PreOrderBean> getPreOrder();

    /********确认下单********/
    @FormUrlEncoded
    @POST("/v1/preorder/confirm")
    Observable<ConfirmOtherBean> confirmPayOther(@Field("isUsedCoin") int isUsedCoin, @Field("isUsedbalanced") int isUsedbalanced,
                                                 @Field("message") String message, @Field("type") int type, @Field("category") int category);


    /********使用下关币或余额支付********/
    @FormUrlEncoded
    @POST("/v1/preorder/confirm")
    Observable<ConfirmBean> confirmPay(@Field("isUsedCoin") int isUsedCoin, @Field("isUsedbalanced") int isUsedbalanced,
                                       @Field("message") String message, @Field("type") int type, @Field("category") int category,
                                       @Field("pwd") String pwd);

    /********下关币充值********/
    @POST("/v1/pay-coin/{tradeid}/{payType}/{platform}")
    Observable<MsgNumBean> recharge(@Path("tradeid") String tradeid, @Path("payType") String payType, @Path("platform") String sys);

    /********获取下关币所需金额********/
    @POST("/v1/coin-trade/{money}")
    Observable<MsgNumBean> payMoney(@Path("money") String money);

    /********注册、应用登录、找回、修改密码********/
    @FormUrlEncoded
    @POST("/v1/users/pay-password")
    Observable<BaseBean> setPayPsw(@Field("mobile") String mobile, @Field("token") String token, @Field("password1") String password1,
                                   @Field("password2") String password2);

    /********领取自提产品********/
    @POST("/v1/order/finishz/{trade_id}")
    Observable<BaseBean> since(@Path("trade_id") String tradeid);

    /********改预订单地址********/
    @POST("/v1/preorder/update/address/{address_id}")
    Observable<BaseBean> setAddress(@Path("address_id") String address_id);

    /**
     * Counterpart of setAddress for the /addressy entries; both carry the id only in the path and
     * post an empty body.
     */
    @POST("/v1/preorder/update/addressy/{address_id}")
    Observable<BaseBean> setAddressY(@Path("address_id") String address_id);

    /********确认收货********/
    @POST("/v1/order/finish/{trade_id}")
    Observable<BaseBean> receive(@Path("trade_id") String tradeid);

    /********确认订单********/
    @FormUrlEncoded
    @POST("/v1/preorder/confirmpwd")
    Observable<ConfirmBean> confirm(@Field("isUsedCoin") int isUsedCoin, @Field("isUsedbalanced") int isUsedbalanced,
                                    @Field("message") String message, @Field("category") int category, @Field("type") int type);

    /**
     * Posts to /v1/preorder/confirmpwd like confirm, but with tradeid instead of message; int
     * fields such as isUsedCoin go out as decimal text, e.g. 0 or 1.
     */
    @FormUrlEncoded
    @POST("/v1/preorder/confirmpwd")
    Observable<ConfirmBean> confirmOrder(@Field("isUsedCoin") int isUsedCoin, @Field("isUsedbalanced") int isUsedbalanced,
                                         @Field("type") int type, @Field("category") int category, @Field("tradeid") String tradeId);

    /********支付********/
    @FormUrlEncoded
    @POST("/v1/preorder/confirm")
    Observable<ConfirmBean> confirmPayOrder(@Field("isUsedCoin") int isUsedCoin, @Field("isUsedbalanced") int isUsedbalanced,
                                            @Field("type") int type, @Field("pwd") String pwd, @Field("category") int category, @Field("tradeid") String tradeId);

    /********领中状态********/
    @GET("/v1/users/status")
    Observable<StatusBean> getStatus();

    /********清除推送********/
    @FormUrlEncoded
    @POST("v1/users")
    Observable<BaseBean> updateClientId(@Field("push_cid") String id);

    /********退出登录********/
    @POST("/v1/users/logout")
    Observable<UsersBean> logout();

    /********获取首页好店********/
    @GET("/v1/goods/index")
    Observable<GoodsBean> getGoods();

    /********BelveNiaList********/
    @GET("/v1/listm")
    Observable<ReOrderListBean> getListM(@Query("num") int num, @Query("page") int page, @Query("userid") String userid);

    /********自提订单列表********/
    @GET("/v1/listzt")
    Observable<OrderSinceBean> getListZT(@Query("num") int num, @Query("page") int page, @Query("time") String time);

    /**
     * Takes the same time query as getListZT but no num or page, so the whole time range is
     * covered in one call; a null time leaves the query parameter out.
     */
    @GET("/v1/listzt-money")
    Observable<OrderMoneyBean> getListZTMoney(@Query("time") String time);

    /********我的排名********/
    @GET("/v1/users/records")
    Observable<RecordsBean> getRecords();

    /********获取发起的拼库********/
    @GET("/v1/goods/apply-goods")
    Observable<JoinGoodBean> joinGood();

    /********会员排名，星店排名********/
    @GET("/v1/users/ranka")
    Observable<IncludeRankBean> getRankA();

    /**
     * Paired with getRankA, but reads /v1/users/ranks and parses into StarRankBean instead of
     * IncludeRankBean.
     */
    @GET("/v1/users/ranks")
    Observable<StarRankBean> getRankS();

    /********会员中心********/
    @GET("/v1/users/ranka-my")
    Observable<MsgNumBean> getMyRankA();

    /**
     * Returns MsgNumBean like getMyRankA, from ranks-my; the same bean class is also the result of
     * pay, recharge, payMoney and getMsgNum.
     */
    @GET("/v1/users/ranks-my")
    Observable<MsgNumBean> getMyRankS();

    /********查询物流**********/
    @GET("/v1/order/express/{order_id}")
    Observable<TransferBean> getExpress(@Path("order_id") String order_id);

    /********获取自提点列表**********/
    @GET("/v1/address/listyy")
    Observable<AddressBean> getMyAddressY();

    /********选择自提点**********/
    @FormUrlEncoded
    @POST("/v1/address/listy")
    Observable<SinceAddressBean> getSinceAddress(@Field("region") String region);

    /********获取并购地区**********/
    @GET("/v1/users/record-area")
    Observable<RecordAreaBean> getRecordArea();

    /**
     * The int id is sent as its decimal text in the form body, so 3 becomes id=3.
     */
    @FormUrlEncoded
    @POST("/v1/users/agreement")
    Observable<AgreementBean> agreement(@Field("id") int id);

    /**
     * goodsId fills a path segment and is URL-encoded; a null id makes Retrofit fail the call
     * while building the request, before anything is sent.
     */
    @GET("/v1/goods/{goodsId}")
    Observable<GoodsDetailsBean> getGoodsDetail(@Path("goodsId") String goodsId);

    /**
     * The three arrays go out as repeated id[], content[] and img[] pairs in element order, so
     * entries match only by position, e.g. id[0] with content[0] and img[0]. A null element is
     * skipped, which moves the later elements of that array down one place.
     */
    @FormUrlEncoded
    @POST("/v1/index/add-comment")
    Observable<BaseBean> addComment(@Field("id[]")  String[] id, @Field("orderid") String orderId, @Field("content[]") String[] content, @Field("img[]") String[] img);

    /**
     * Reads /v1/message-count with no parameters; getMsg below fetches the messages themselves
     * page by page.
     */
    @GET("/v1/message-count")
    Observable<MsgNumBean> getMsgNum();

    /**
     * Paged like getBalance and the other list calls: num=10 and page=2 are sent as
     * ?num=10&page=2.
     */
    @GET("/v1/users/message")
    Observable<MsgBean> getMsg(@Query("num") int num, @Query("page") int page);

    /**
     * Parses into the same GoodsBean as getGoods, but reads /v1/goods/indexj instead of
     * /v1/goods/index.
     */
    @GET("/v1/goods/indexj")
    Observable<GoodsBean> getScoreList();

    /**
     * Parses into the same BannerBean as getBanner, but reads /v1/index/bannerj instead of
     * /v1/index/banner.
     */
    @GET("/v1/index/bannerj")
    Observable<BannerBean> getBannerJ();

    /**
     * articleid is an int form field here, while getArticleComment and getArticleCommentNum take
     * the article id as a String path value, so a caller must convert between the two.
     */
    @FormUrlEncoded
    @POST("/v1/users/article-comment")
    Observable<BaseBean> writeArticleComment(@Field("content") String content, @Field("articleid") int articleid);

    /**
     * A read done as a POST with an empty body; the article id travels only in the path.
     */
    @POST("/v1/users/comment-list/{articleId}")
    Observable<ArticleCommentBean> getArticleComment(@Path("articleId") String id);

    /**
     * Also an empty-body POST. It returns a separate ArticleCommentNumBean, so the count and the
     * comment list take two requests.
     */
    @POST("/v1/users/comment-sum/{articleId}")
    Observable<ArticleCommentNumBean> getArticleCommentNum(@Path("articleId") String id);

    /**
     * Takes no parameters and no paging, so the whole result arrives in one response.
     */
    @GET("/v1/users/supplier-article")
    Observable<ArticleBean> getArticle();

    /**
     * The id is sent only as a path segment; a null id fails the call when Retrofit builds the
     * request.
     */
    @GET("/v1/users/article-detail/{articleId}")
    Observable<ArticleDetailBean> getArticleDetail(@Path("articleId") String id);

    /**
     * Empty-body POST keyed by trade_id in the path, in the same form as cancel, since and
     * receive.
     */
    @POST("/v1/trade/remind/{trade_id}")
    Observable<BaseBean> remindSend(@Path("trade_id") String trade_id);
}
