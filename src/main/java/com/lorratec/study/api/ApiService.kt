/*
 * Declares the Retrofit endpoints the app uses to reach one HTTP API: registration and login,
 * profile and authentication, shop, cart and orders, addresses, video courses, wallet and
 * withdrawals, payments, notifications, recordings and albums, lottery, and friends and group
 * chat. Retrofit builds the implementation from the annotations: the method's path and verb pick
 * the endpoint, @Field or @Query parameters become request values, and the return type tells the
 * converter how to parse the reply. Most methods are suspend functions that hand back the parsed
 * body directly, while a few return LiveData<ApiResponse<...>> for callers that observe results.
 * The interface holds no state between calls, so many methods take the integer userid explicitly
 * on every request. Several endpoints are declared more than once with different return types or
 * call styles, so changing a path means changing every method that uses it.
 */
package com.lorratec.study.api

import androidx.lifecycle.LiveData

import com.lorratec.study.vm.BindMobileResponse
import com.lorratec.study.vo.AddressItem
import com.lorratec.study.vo.AlbumClassDetail
import com.lorratec.study.vo.AlbumClassItem
import com.lorratec.study.vo.AlbumDetailResponse
import com.lorratec.study.vo.AlbumItem
import com.lorratec.study.vo.AlbumTagResponse
import com.lorratec.study.vo.AppConfigEntity
import com.lorratec.study.vo.Banner
import com.lorratec.study.vo.BannerItem
import com.lorratec.study.vo.BeanRecordItem
import com.lorratec.study.vo.CartGoodsItem
import com.lorratec.study.vo.CartItem
import com.lorratec.study.vo.CheckAuthEntity
import com.lorratec.study.vo.CityEntity
import com.lorratec.study.vo.ConfirmBeanOrder
import com.lorratec.study.vo.ConfirmOrder
import com.lorratec.study.vo.CountryCodeItem
import com.lorratec.study.vo.CountyEntity
import com.lorratec.study.vo.FriendItem
import com.lorratec.study.vo.GoodsDetail
import com.lorratec.study.vo.GoodsItem
import com.lorratec.study.vo.GroupBuyOrderItem
import com.lorratec.study.vo.GroupCreateResponse
import com.lorratec.study.vo.GroupItem
import com.lorratec.study.vo.InviteLetterItem
import com.lorratec.study.vo.LecturerDetailResponse
import com.lorratec.study.vo.LecturerItem
import com.lorratec.study.vo.LoginResponse
import com.lorratec.study.vo.LotteryItem
import com.lorratec.study.vo.LotteryResult
import com.lorratec.study.vo.MaterialCase
import com.lorratec.study.vo.MaterialImage
import com.lorratec.study.vo.MaterialProduct
import com.lorratec.study.vo.MaterialVideo
import com.lorratec.study.vo.MoneyRecordItem
import com.lorratec.study.vo.MyNotification
import com.lorratec.study.vo.NewFriend
import com.lorratec.study.vo.Notification
import com.lorratec.study.vo.NotificationDetail
import com.lorratec.study.vo.OrderCreateResponse
import com.lorratec.study.vo.OrderDetailEntity
import com.lorratec.study.vo.PosterItem
import com.lorratec.study.vo.ProvinceEntity
import com.lorratec.study.vo.RechargeInfo
import com.lorratec.study.vo.RecordingItem
import com.lorratec.study.vo.RewardRecordItem
import com.lorratec.study.vo.RongTokenResponse
import com.lorratec.study.vo.SearchResponse
import com.lorratec.study.vo.ShopOrder
import com.lorratec.study.vo.ShopSortItem
import com.lorratec.study.vo.SignLog
import com.lorratec.study.vo.SortItem
import com.lorratec.study.vo.SortParent
import com.lorratec.study.vo.Subject
import com.lorratec.study.vo.SubjectDetail
import com.lorratec.study.vo.SubjectSortDetail
import com.lorratec.study.vo.TeamInfoResponse
import com.lorratec.study.vo.TimeLineItem
import com.lorratec.study.vo.TurntableItem
import com.lorratec.study.vo.UserIdEntity
import com.lorratec.study.vo.UserInfo
import com.lorratec.study.vo.UserInfoForPerson
import com.lorratec.study.vo.VideoClass
import com.lorratec.study.vo.VideoCollection
import com.lorratec.study.vo.VideoRecord
import com.lorratec.study.vo.WeeklyVideoClass
import com.lorratec.study.vo.WithdrawInfoResponse
import com.lorratec.study.vo.WithdrawMoneyEntity
import com.lorratec.study.vo.WithdrawRecordItem
import com.lorratec.study.vo.WxPayResult
import com.lorratec.study.vo.WxResponse
import com.lorratec.study.vo.video.VideoDetailResponse
import com.torlavia.base.api.ApiResponse

import okhttp3.ResponseBody

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

interface ApiService {

    /**
     * 云端配置信息
     */
    @GET("config")
    suspend fun getAppConfig(): Body<AppConfigEntity>

    /**
     * 注册
     */
    @FormUrlEncoded
    @POST("loginRegister")
    suspend fun reg(
            @Field("mobile") mobile: String,
            @Field("code") code: String,
            @Field("password") password: String,
            @Field("invite_code") inviteCode: String
    ): LoginResponse

    /**
     * 获取验证码
     */
    @FormUrlEncoded
    @POST("verificationCode")
    suspend fun getVerifyCode(@Field("mobile") mobile: String, @Field("type") type: String): Body<String>

    /**
     * 英文注册的验证码
     */
    @FormUrlEncoded
    @POST("verificationCode_en")
    suspend fun getVerifyCodeEng(
            @Field("mobile") mobile: String,
            @Field("type") type: String
    ): Body<String>

    /**
     * 判断是否注册
     */
    @FormUrlEncoded
    @POST("isRegister")
    suspend fun isRegister(@Field("mobile") mobile: String): Body<Any>

    /**
     * 忘记密码
     */
    @FormUrlEncoded
    @POST("wangjimima")
    suspend fun forgetPwd(
            @Field("mobile") mobile: String,
            @Field("password") password: String,
            @Field("code") code: String
    ): Body<Any>

    /**
     * 设置推送注册id
     */
    @FormUrlEncoded
    @POST("registrationid")
    suspend fun setRegistrationId(
            @Field("userid") userId: Int,
            @Field("registrationid") registrationId: String
    ): Body<Any>

    /**
     * 常规登陆
     */
    @FormUrlEncoded
    @POST("loginPassword")
    suspend fun normalLogin(@Field("mobile") mobile: String, @Field("password") password: String): LoginResponse

    /**
     * 快捷登录
     */
    @FormUrlEncoded
    @POST("loginMobile")
    suspend fun quickLogin(
            @Field("mobile") mobile: String,
            @Field("code") code: String
    ): LoginResponse

    /**
     * 微信登录
     */
    @FormUrlEncoded
    @POST("wxLogin")
    suspend fun wxLogin(
            @Field("openid") openid: String,
            @Field("nickname") nickname: String,
            @Field("sex") sex: Int,
            @Field("headimgurl") headimgurl: String
    ): WxResponse

    /**
     * qq登录
     */
    @FormUrlEncoded
    @POST("qqLogin")
    suspend fun qqLogin(
            @Field("qq_openid") openId: String,
            @Field("nickname") nickname: String,
            @Field("gender") gender: String,
            @Field("figureurl_2") avatar: String
    ): WxResponse

    /**
     * 微信绑定手机号
     */
    @FormUrlEncoded
    @POST("wxBindMobile")
    suspend fun wxBindMobile(
            @Field("userid") userId: Int,
            @Field("mobile") mobile: String,
            @Field("code") code: String,
            @Field("invite_code") inviteCode: String?
    ): BindMobileResponse

    /**
     * qq绑定手机号
     */
    @FormUrlEncoded
    @POST("qqBindMobile")
    suspend fun qqBindMobile(
            @Field("userid") userId: Int,
            @Field("mobile") mobile: String,
            @Field("code") code: String,
            @Field("invite_code") inviteCode: String?
    ): BindMobileResponse

    /**
     * 获取七牛token
     */
    @GET("QnToKen")
    suspend fun getQnToken(): Body<String>

    /**
     * 提交认证信息
     */
    @FormUrlEncoded
    @POST("authApplySubmit")
    suspend fun auth(
            @Field("userid") userId: Int,
            @Field("realname") realName: String,
            @Field("idcard") idCard: String,
            @Field("just_thumb") frontBase64: String,
            @Field("back_thumb") backBase64: String
    ): Body<Any>

    /**
     * 用户信息
     */
    @FormUrlEncoded
    @POST("userInfo")
    suspend fun getUserInfo(
            @Field("userid") userId: Int,
            @Field("sgn") sgn: String
    ): Body<UserInfo>

    /**
     * 获取二维码背景
     */
    @GET("inviteThumb")
    suspend fun getInviteThumb(): Body<String>

    /**
     * 编辑用户
     */
    @FormUrlEncoded
    @POST("editUserInfo")
    suspend fun editUserInfo(
            @Field("userid") userId: Int,
            @Field("thumb") thumb: String?,
            @Field("username") username: String?,
            @Field("sex") sex: String?,
            @Field("birthday") birthday: String?,
            @Field("provice_id") provinceId: String?,
            @Field("city_id") cityId: String?,
            @Field("county_id") countyId: String?,
            @Field("say_word") sayWord: String?,
            @Field("email") email: String?
    ): Body<Any>

    /**
     * 绑定银行卡
     */
    @FormUrlEncoded
    @POST("editBankcard")
    suspend fun bindBankCard(
            @Field("userid") userId: Int,
            @Field("bankcard") bankCard: String
    ): Body<Any>

    /**
     * 修改密码
     */
    @FormUrlEncoded
    @POST("editPassword")
    suspend fun editPwd(
            @Field("userid") userId: Int,
            @Field("password") password: String,
            @Field("confirmpass") confirmPwd: String
    ): Body<Any>

    /**
     * 店铺分类
     */
    @GET("shopColumnList")
    suspend fun getShopSortList(): Body<List<ShopSortItem>>

    /**
     * 商城轮播
     */
    @GET("shopBanner")
    suspend fun getShopBanners(): Body<List<Banner>>

    /**
     * 商城首页栏目
     */
    @GET("shopColumn")
    suspend fun getShopHomeSorts(): Body<List<SortItem>>

    /**
     * 商品列表
     */
    @FormUrlEncoded
    @POST("goodsList")
    suspend fun getShopGoodsList(
            @Field("catid") sortId: Int?,
            @Field("goods_name") goodsName: String?
    ): Body<List<GoodsItem>>

    /**
     * 商品详情
     */
    @FormUrlEncoded
    @POST("goodsDetail")
    suspend fun getGoodsDetail(@Field("goodsid") goodsId: Int): GoodsDetail

    /**
     * 添加到购物车
     */
    @FormUrlEncoded
    @POST("cartGoods")
    suspend fun addToCart(
            @Field("userid") userId: Int,
            @Field("specid") specId: String,
            @Field("goods_num") num: String
    )

    /**
     * 购物车商品列表
     */
    @FormUrlEncoded
    @POST("cartList")
    suspend fun getGoodsListByCart(@Field("userid") userId: Int): Body<List<CartItem>>

    /**
     * Posts to the same cartList endpoint as getGoodsListByCart with the same userid field. Only
     * the parse target differs: each element becomes CartGoodsItem instead of CartItem. Both
     * methods therefore issue identical requests, and a change to the endpoint must be made in
     * both.
     */
    @FormUrlEncoded
    @POST("cartList")
    suspend fun getCartGoodsList(@Field("userid") userId: Int): Body<List<CartGoodsItem>>

    /**
     * 删除购物车
     */
    @FormUrlEncoded
    @POST("cartDel")
    suspend fun deleteGoodsByCart(
            @Field("userid") userId: Int,
            @Field("cart_id") cartId: String
    ): Body<Any>

    /**
     * 确认订单
     */
    @FormUrlEncoded
    @POST("confirmOrder")
    suspend fun confirmOrder(
            @Field("userid") userId: Int,
            @Field("specid") specId: Int?,
            @Field("goods_num") goodsNum: Int?,
            @Field("cartid") cartIds: String?
    ): ConfirmOrder

    /**
     * 创建商品订单
     */
    @FormUrlEncoded
    @POST("generateGoodsOrder")
    suspend fun createOrder(
            @Field("userid") userId: Int,
            @Field("specid") specId: Int?,
            @Field("goods_num") goodsNum: Int?,
            @Field("addressid") addressId: Int,
            @Field("cartid") cartIds: String?,
            @Field("pay_type") payType: Int? = null,
            @Field("paypwd") payPwd: String? = null
    ): OrderCreateResponse

    /**
     * 获取省
     */
    @GET("provinceList")
    suspend fun getProvinces(): Body<List<ProvinceEntity>>

    /**
     * 获取城市
     */
    @FormUrlEncoded
    @POST("cityList")
    suspend fun getCities(@Field("provice_id") provinceId: String): Body<List<CityEntity>>

    /**
     * 获取区域
     */
    @FormUrlEncoded
    @POST("countyList")
    suspend fun getCountries(@Field("city_id") cityId: String): Body<List<CountyEntity>>

    /**
     * 添加地址
     */
    @FormUrlEncoded
    @POST("addressAdd")
    suspend fun addAddress(
            @Field("userid") userId: Int,
            @Field("name") name: String,
            @Field("mobile") mobile: String,
            @Field("provice_id") provinceId: String,
            @Field("city_id") cityId: String,
            @Field("county_id") countyId: String,
            @Field("address") address: String,
            @Field("is_def") isDefault: Int?
    ): Body<Any>

    /**
     * 编辑地址
     */
    @FormUrlEncoded
    @POST("addressEdit")
    suspend fun editAddress(
            @Field("userid") userId: Int,
            @Field("id") addressId: Int,
            @Field("name") name: String,
            @Field("mobile") mobile: String,
            @Field("provice_id") provinceId: String,
            @Field("city_id") cityId: String,
            @Field("county_id") countyId: String,
            @Field("address") address: String,
            @Field("is_def") isDefault: Int?
    ): Body<Any>


    /**
     * 地址列表
     */
    @FormUrlEncoded
    @POST("addressList")
    suspend fun getAddressList(@Field("userid") userId: Int): Body<List<AddressItem>>


    /**
     * 删除地址
     */
    @FormUrlEncoded
    @POST("addressDel")
    suspend fun delAddress(
            @Field("userid") userId: Int,
            @Field("id") addressId: Int
    ): Body<Any>


    /**
     * 设置浏览记录
     */
    @FormUrlEncoded
    @POST("studyVideoPlay")
    suspend fun setVideoProgress(
            @Field("userid") userId: Int,
            @Field("videoid") videoId: Int,
            @Field("classid") classId: Int,
            @Field("playtime") playtime: String?
    ): Body<Any>

    /**
     * 通过专题id获取专题下的所有视频
     */
    @FormUrlEncoded
    @POST("studySpecialVideoList")
    suspend fun getSubjectDetail(@Field("id") id: String): SubjectDetail

    /**
     * 视频播放记录
     */
    @FormUrlEncoded
    @POST("studyVideoPlayLog")
    suspend fun getVideoRecords(@Field("userid") userId: Int): Body<List<VideoRecord>>


    /**
     * 提现信息
     */
    @FormUrlEncoded
    @POST("cashInfo")
    suspend fun getWithdrawInfo(@Field("userid") userId: Int): WithdrawInfoResponse

    /**
     * 收藏列表
     */
    @FormUrlEncoded
    @POST("studyCollectionList")
    suspend fun getVideoCollections(@Field("userid") userId: Int): Body<List<VideoCollection>>

    /**
     * 取消收藏
     */
    @FormUrlEncoded
    @POST("studyCollectionDel")
    suspend fun delCollection(@Field("id") id: Int): Body<Any>

    /**
     * 充值
     */
    @FormUrlEncoded
    @POST("rechargeSubmit")
    suspend fun recharge(@Field("userid") userId: Int, @Field("money") money: String, @Field("thumb") thumb: String): Body<Any>

    /**
     * 编辑密码
     */
    @FormUrlEncoded
    @POST("editPaypwd")
    suspend fun editPayPwd(
            @Field("userid") userId: Int,
            @Field("paypwd") oldPayPwd: String,
            @Field("confirmpaypwd") newPayPwd: String
    ): Body<Any>

    /**
     * 添加提现账号
     */
    @FormUrlEncoded
    @POST("cashAccount")
    suspend fun addWithdrawAccount(
            @Field("userid") userId: Int,
            @Field("type") type: Int,
            @Field("account") account: String,
            @Field("name") name: String,
            @Field("bank_name") bankName: String?,
            @Field("bank_open") bankDesc: String?
    ): Body<Any>

    /**
     * 编辑提现账号
     */
    @FormUrlEncoded
    @POST("cashAccountEdit")
    suspend fun editWithdrawAccount(
            @Field("userid") userId: Int,
            @Field("id") accountId: Int,
            @Field("type") type: Int,
            @Field("account") account: String,
            @Field("name") name: String,
            @Field("bank_name") bankName: String?,
            @Field("bank_open") bankDesc: String?
    ): Body<Any>

    /**
     * 删除提现账号
     */
    @FormUrlEncoded
    @POST("shanchuzhanghao")
    suspend fun delWithdrawAccount(@Field("id") id: String): Body<Any>

    /**
     * 提现
     */
    @FormUrlEncoded
    @POST("cashSubmit")
    suspend fun withdraw(
            @Field("userid") userId: Int,
            @Field("money") money: String,
            @Field("aid") accountId: String,
            @Field("paypwd") payPwd: String
    ): Body<Any>

    /**
     * 推荐视频课
     */
    @GET("studyVideoRecBig")
    suspend fun getBigVideoClasses(): Body<List<VideoClass>>

    /**
     * 签到
     */
    @FormUrlEncoded
    @POST("signBtn")
    suspend fun sign(@Field("userid") userId: Int): Body<Any>

    /**
     * 签到日志
     */
    @FormUrlEncoded
    @POST("signLog")
    suspend fun getSignLog(@Field("userid") userId: Int): Body<List<SignLog>>

    /**
     * 提交反馈
     */
    @FormUrlEncoded
    @POST("feedBack")
    suspend fun submitSuggestion(
            @Field("userid") userId: Int,
            @Field("content") content: String,
            @Field("mobile") mobile: String?,
            @Field("contact") contact: String
    ): Body<Any>

    /**
     * 首页轮播
     */
    @GET("bannerList")
    suspend fun getHomeBanners(): Body<List<BannerItem>>

    /**
     * 首页栏目
     */
    @GET("studyColumnRecList")
    suspend fun getHomeSorts(): Body<List<SortItem>>

    /**
     * 首页推荐商品
     */
    @GET("recGoodsList")
    suspend fun getHomeCommendGoodsList(): Body<List<GoodsItem>>

    /**
     * 开通代理
     */
    @FormUrlEncoded
    @POST("upgradeAgent")
    suspend fun upgradeAgent(
            @Field("userid") userId: Int,
            @Field("pay_type") payType: Int
    ): OrderCreateResponse

    /**
     * 购买会员
     */
    @FormUrlEncoded
    @POST("upgradeVIP")
    suspend fun upgradeVip(
            @Field("userid") userId: Int,
            @Field("pay_type") payType: Int,
            @Field("quoat") cardId: String?
    ): OrderCreateResponse

    /**
     * Sends the integer type and the ordersn string as form fields and parses the reply as
     * Body<WxPayResult>. The order number is the only link to an order, so it has to be one the
     * server already issued.
     */
    @FormUrlEncoded
    @POST("wxPay")
    suspend fun wxPay(@Field("type") type: Int, @Field("ordersn") orderSn: String): Body<WxPayResult>

    /**
     * Takes the same two form fields as wxPay on a different path. The reply is parsed as
     * Body<String>, so the payload here is a single string rather than a structured result.
     */
    @FormUrlEncoded
    @POST("aliPay")
    suspend fun aliPay(@Field("type") type: Int, @Field("ordersn") orderSn: String): Body<String>

    /**
     * 课程分类
     */
    @GET("studyColumnList")
    fun getSortList(): LiveData<ApiResponse<Body<List<SortParent>>>>

    /**
     * 栏目视频列表
     */
    @FormUrlEncoded
    @POST("studyColumnVideoList")
    fun getSortDetails(@Field("catid") id: String): LiveData<ApiResponse<SortBody>>

    /**
     * Issues the same studyColumnVideoList request as getSortDetails with the same catid field. As
     * a suspend function, it returns SortBody directly to the calling coroutine and throws on
     * failure, rather than delivering the outcome through LiveData.
     */
    @FormUrlEncoded
    @POST("studyColumnVideoList")
    suspend fun getSortDetails2(@Field("catid") id: String): SortBody

    /**
     * 专题分类
     */
    @GET("studySpecialList")
    fun getSubjectList(): LiveData<ApiResponse<Body<List<Subject>>>>

    /**
     * 首页推荐专题
     */
    @GET("studySpecialRecList")
    fun getHomeSubjectList(): LiveData<ApiResponse<Body<List<Subject>>>>

    /**
     * 专题详情
     */
    @FormUrlEncoded
    @POST("studySpecialParentList")
    suspend fun getSubjectSortDetail(@Field("id") id: String): SubjectSortDetail

    /**
     * 收藏视频
     */
    @FormUrlEncoded
    @POST("videoCollection")
    suspend fun collectVideo(
            @Field("userid") userId: Int,
            @Field("id") id: Int
    ): Body<Any>

    /**
     * 邀请函
     */
    @GET("spreadTypeUO")
    suspend fun getLetterPics(): Body<List<InviteLetterItem>>

    /**
     * 朋友视频详情
     */
    @FormUrlEncoded
    @POST("studyDetail")
    suspend fun getVideoDetail(
            @Field("userid") userId: Int?,
            @Field("id") id: String
    ): VideoDetailResponse

    /**
     * 评论视频
     */
    @FormUrlEncoded
    @POST("studyComment")
    suspend fun commentVideo(
            @Field("userid") userId: Int,
            @Field("id") videoId: Int,
            @Field("content") content: String
    ): Body<Any>

    /**
     * 点赞评论
     */
    @FormUrlEncoded
    @POST("studyCommentGive")
    suspend fun likeVideoComment(
            @Field("userid") userId: Int,
            @Field("id") commentId: Int
    ): Body<Any>

    /**
     * 良师荐友
     */
    @GET("lecturerListOf")
    suspend fun getLecturers(): Body<List<LecturerItem>>

    /**
     * 良师详情
     */
    @FormUrlEncoded
    @POST("lecturerDetailOf")
    suspend fun getLecturerDetail(@Field("id") id: Int): LecturerDetailResponse

    /**
     * 我的钱包
     */
    @FormUrlEncoded
    @POST("userMoney")
    suspend fun getWithdrawMoney(@Field("userid") userId: Int): Body<WithdrawMoneyEntity>

    /**
     * 余额记录
     */
    @FormUrlEncoded
    @POST("accountLog")
    suspend fun getMoneyRecords(@Field("userid") userId: Int): Body<List<MoneyRecordItem>>

    /**
     * 奖励记录
     */
    @FormUrlEncoded
    @POST("rewardLog")
    suspend fun getRewardRecords(@Field("userid") userId: Int): Body<List<RewardRecordItem>>

    /**
     * 提现记录
     */
    @FormUrlEncoded
    @POST("cashList")
    suspend fun getWithdrawRecords(@Field("userid") userId: Int): Body<List<WithdrawRecordItem>>

    /**
     * 获取朋友圈
     */
    @GET("chatList")
    suspend fun getTimeLines(): Body<List<TimeLineItem>>

    /**
     * 获取某用户的朋友圈
     */
    @FormUrlEncoded
    @POST("chatUserList")
    suspend fun getTimeLinesByUserId(@Field("userid") userId: Int): Body<List<TimeLineItem>>

    /**
     * 获取积分商品列表
     */
    @GET("fictGoodsList")
    suspend fun getHomeBeanGoodsList(): Body<List<GoodsItem>>

    /**
     * 积分商品详情
     */
    @FormUrlEncoded
    @POST("fictGoodsDetail")
    suspend fun getBeanGoodsDetail(@Field("goodsid") goodsId: Int): GoodsDetail

    /**
     * 立即兑换（生成订单）
     */
    @FormUrlEncoded
    @POST("generateFictGoodsOrder")
    suspend fun createBeanOrder(
            @Field("userid") userId: Int,
            @Field("goodsid") goodsId: Int,
            @Field("goods_num") goodsNum: Int,
            @Field("addressid") addressId: String,
            @Field("paypwd") paypwd: String
    ): Body<Any>

    /**
     * 积分记录
     */
    @FormUrlEncoded
    @POST("integralLog")
    suspend fun getBeanRecords(@Field("userid") userId: Int): Body<List<BeanRecordItem>>

    /**
     * 拼团订单
     */
    @FormUrlEncoded
    @POST("groupBeOrder")
    suspend fun getGroupBuyOrders(@Field("userid") userId: Int): Body<List<GroupBuyOrderItem>>

    /**
     * 购买视频（生成订单）
     */
    @FormUrlEncoded
    @POST("studyVideoOrder")
    suspend fun getVideoClassOrderSn(
            @Field("userid") userId: Int,
            @Field("id") id: Int,
            @Field("pay_type") payType: Int? = null
    ): OrderCreateResponse

    /**
     * 95/99钱海报
     */
    @GET("spreadTypeAO")
    suspend fun get99Posters(): Body<List<PosterItem>>

    /**
     * 365天海报
     */
    @GET("spreadTypeTO")
    suspend fun get365Posters(): Body<List<PosterItem>>

    /**
     * 未读消息
     */
    @FormUrlEncoded
    @POST("mailList")
    suspend fun getNotifications(@Field("userid") userId: Int, @Field("type") type: Int = 2): NotificationBody<List<Notification>>

    /**
     * 信息详情
     */
    @FormUrlEncoded
    @POST("mailDetail")
    suspend fun getNotificationDetail(@Field("id") id: Int): NotificationDetail

    /**
     * 我的通知
     */
    @FormUrlEncoded
    @POST("mailList")
    suspend fun getMyNotifications(@Field("userid") userId: Int, @Field("type") type: Int = 1): NotificationBody<List<MyNotification>>

    /**
     * 下载文件
     */
    @GET
    @Streaming
    suspend fun downloadFile(@Url fileUrl: String): ResponseBody

    /**
     * 朋友圈发视频
     */
    @FormUrlEncoded
    @POST("chatReleaseDynamic")
    suspend fun sendTimeLine(
            @Field("userid") userId: Int,
            @Field("type") type: Int = 1,
            @Field("content") content: String,
            @Field("url") videoUrl: String?,
            @Field("thumb[]") thumbs: List<String>?
    ): Body<Any>

    /**
     * 素材图片
     */
    @FormUrlEncoded
    @POST("materTextList")
    suspend fun getMaterialImage(@Field("userid") userId: Int): Body<List<MaterialImage>>

    /**
     * 素材产品
     */
    @FormUrlEncoded
    @POST("materProductList")
    suspend fun getMaterialProduct(@Field("userid") userId: Int): Body<List<MaterialProduct>>

    /**
     * 素材视频
     */
    @FormUrlEncoded
    @POST("materVideoList")
    suspend fun getMaterialVideo(@Field("userid") userId: Int): Body<List<MaterialVideo>>

    /**
     * 素材案例
     */
    @FormUrlEncoded
    @POST("materCaseList")
    suspend fun getMaterialCase(@Field("userid") userId: Int): Body<List<MaterialCase>>

    /**
     * 标记视频
     */
    @FormUrlEncoded
    @POST("materMarkVide")
    suspend fun getMaterialClass(@Field("userid") userId: Int): Body<List<VideoClass>>

    /**
     * 点赞素材图片
     */
    @FormUrlEncoded
    @POST("materTextGive")
    suspend fun likeMaterialImage(@Field("userid") userId: Int, @Field("id") id: String): Body<Any>

    /**
     * 点赞素材案例
     */
    @FormUrlEncoded
    @POST("materCaseGive")
    suspend fun likeMaterialCase(@Field("userid") userId: Int, @Field("id") id: String): Body<Any>

    /**
     * 点赞素材产品
     */
    @FormUrlEncoded
    @POST("materProductGive")
    suspend fun likeMaterialProduct(@Field("userid") userId: Int, @Field("id") id: String): Body<Any>

    /**
     * 点赞素材视频
     */
    @FormUrlEncoded
    @POST("materVideoGive")
    suspend fun likeMaterialVideo(@Field("userid") userId: Int, @Field("id") id: String): Body<Any>

    /**
     * 热门视频课列表
     */
    @GET("studyVideoHotList")
    suspend fun getWeeklyClasses(): Body<List<VideoClass>>

    /**
     * 本周视频课
     */
    @GET("studyVideoHot")
    suspend fun getWeeklyVideoClass(): Body<WeeklyVideoClass>

    /**
     * 朋友转发视频
     */
    @FormUrlEncoded
    @POST("chatVideoDynamic")
    suspend fun shareVideo(
            @Field("userid") userId: Int,
            @Field("id") videoId: Int,
            @Field("content") content: String?
    ): Body<Any>

    /**
     * 免费得金币视频
     */
    @GET("studyVideoRecStudy")
    fun getGainVideoList(): LiveData<ApiResponse<Body<List<VideoClass>>>>

    /**
     * 免费视频课
     */
    @GET("studyVideoRecTime")
    suspend fun getFreeVideoList(): Body<List<VideoClass>>

    /**
     * Issues the same GET studyVideoRecTime request as getFreeVideoList. The result is exposed as
     * LiveData<ApiResponse<...>> for observers instead of being returned from a suspend call.
     */
    @GET("studyVideoRecTime")
    fun loadFreeVideoList(): LiveData<ApiResponse<Body<List<VideoClass>>>>

    /**
     * 猜你喜欢视频课
     */
    @GET("studyVideoLike")
    fun getGuessVideoList(): LiveData<ApiResponse<Body<List<VideoClass>>>>

    /**
     * Posts the userid to recordingAlbumList and parses a list of AlbumItem.
     */
    @FormUrlEncoded
    @POST("recordingAlbumList")
    suspend fun getAlbums(@Field("userid") userId: Int): Body<List<AlbumItem>>

    /**
     * Every field is a non-null String, so all six are always sent. label is a single value: a
     * caller holding several tag ids must join them into one string itself. This differs from
     * sendTimeLine, whose List parameter is sent as repeated thumb[] fields.
     */
    @FormUrlEncoded
    @POST("recordingAlbum")
    suspend fun createAlbum(
            @Field("userid") userId: Int,
            @Field("thumb") thumb: String,
            @Field("title") title: String,
            @Field("catid") sortId: String,
            @Field("label") tagIds: String,
            @Field("desc") desc: String
    ): Body<Any>

    /**
     * Sends only the recording id; no userid accompanies the delete request.
     */
    @FormUrlEncoded
    @POST("recordingDel")
    suspend fun delRecording(@Field("id") id: Int): Body<Any>

    /**
     * Performs exactly the same GET recordingColumn request as getStationSorts, with the same
     * return type.
     */
    @GET("recordingColumn")
    suspend fun getAlbumSorts(): Body<List<SortItem>>

    /**
     * The path recodBanner is sent exactly as written, and the server must expose that spelling.
     * The reply is parsed into the same Banner type used by getShopBanners and getBanners.
     */
    @GET("recodBanner")
    suspend fun getStationBanners(): Body<List<Banner>>

    /**
     * Identical request to getAlbumSorts: the same GET recordingColumn path and the same
     * Body<List<SortItem>> result.
     */
    @GET("recordingColumn")
    suspend fun getStationSorts(): Body<List<SortItem>>

    /**
     * Returns AlbumTagResponse as the whole parsed reply rather than inside Body, so the converter
     * maps the top-level JSON straight onto that type.
     */
    @GET("recordingLabel")
    suspend fun getAlbumTags(): AlbumTagResponse

    /**
     * Sends the album id as a String in the id field and parses the top-level reply into
     * AlbumClassDetail. The path recordingAlbumDetaul is used exactly as spelled.
     */
    @FormUrlEncoded
    @POST("recordingAlbumDetaul")
    suspend fun getAlbumClassDetail(@Field("id") id: String): AlbumClassDetail

    /**
     * Sends the column id as an Int in catid, unlike getSortDetails, which sends catid as a
     * String. Either way the form body carries the decimal text of the value.
     */
    @FormUrlEncoded
    @POST("recordingCatList")
    suspend fun getAlbumClasses(@Field("catid") sortId: Int): Body<List<AlbumClassItem>>

    /**
     * Posts the userid and the recording id together; the reply is parsed as Body<Any>, so callers
     * rely only on success or failure.
     */
    @FormUrlEncoded
    @POST("recordingCount")
    suspend fun setRecordingCount(
            @Field("userid") userId: Int,
            @Field("id") id: Int
    ): Body<Any>

    /**
     * Posts userid and id to recordingAlbumReList. The album id is an Int here, while
     * getAlbumClassDetail takes a String id, so callers may need to convert between the two.
     */
    @FormUrlEncoded
    @POST("recordingAlbumReList")
    suspend fun getAlbumDetail(
            @Field("userid") userId: Int,
            @Field("id") albumId: Int
    ): AlbumDetailResponse

    /**
     * A GET with no parameters, so every caller receives the same list regardless of user.
     */
    @GET("recordingLikeList")
    suspend fun getLikeAlbumClasses(): Body<List<AlbumClassItem>>

    /**
     * Targets the same cartGoods endpoint as addToCart, but takes specid as an Int and parses the
     * reply as Body<Any>, whereas addToCart returns nothing. When num is null, goods_num is left
     * out of the form body entirely. For example, addGoodsToCart(5, 12, null) sends only userid=5
     * and specid=12.
     */
    @FormUrlEncoded
    @POST("cartGoods")
    suspend fun addGoodsToCart(
            @Field("userid") userId: Int,
            @Field("specid") specId: Int,
            @Field("goods_num") num: Int?
    ): Body<Any>

    /**
     * Sets the quantity of one cart line, identified by its cart id in the id field. goods_num is
     * a non-null Int here, so it is always sent.
     */
    @FormUrlEncoded
    @POST("cartNumChange")
    suspend fun saveCartNum(
            @Field("userid") userId: Int,
            @Field("id") cartId: Int,
            @Field("goods_num") goodsNum: Int
    ): Body<Any>

    /**
     * cart_id is nullable: a null value removes the field, so the request then carries only
     * userid. The reply is a list of CartGoodsItem, the same element type that getCartGoodsList
     * returns, so the caller can refresh the cart from it.
     */
    @FormUrlEncoded
    @POST("cartChecked")
    suspend fun setCartChecked(
            @Field("userid") userId: Int,
            @Field("cart_id") cartId: Int?
    ): Body<List<CartGoodsItem>>

    /**
     * Issues the same GET bannerList request as getHomeBanners, but parses each element as Banner
     * instead of BannerItem.
     */
    @GET("bannerList")
    suspend fun getBanners(): Body<List<Banner>>

    /**
     * Posts userid and an integer status to recordingList; the status value is passed to the
     * server unchanged.
     */
    @FormUrlEncoded
    @POST("recordingList")
    suspend fun getRecordingList(
            @Field("userid") userId: Int,
            @Field("status") status: Int
    ): Body<List<RecordingItem>>

    /**
     * Every field is non-null and always sent. duration is a Long, sent as its decimal text in the
     * time field; this code does not fix its unit.
     */
    @FormUrlEncoded
    @POST("recordingAdd")
    suspend fun saveRecording(
            @Field("userid") userId: Int,
            @Field("name") name: String,
            @Field("albumid") albumId: Int,
            @Field("key") key: String,
            @Field("status") status: Int,
            @Field("time") duration: Long
    ): Body<Any>

    /**
     * Sends a single paypwd field. editPayPwd, by contrast, sends paypwd and confirmpaypwd to
     * editPaypwd.
     */
    @FormUrlEncoded
    @POST("setPaypwd")
    suspend fun setPayPwd(
            @Field("userid") userId: Int,
            @Field("paypwd") payPwd: String
    ): Body<Any>

    /**
     * Parses the reply as Body<MyNotification>, the same element type that getMyNotifications
     * returns in its list.
     */
    @FormUrlEncoded
    @POST("feedBackDetail")
    suspend fun getFeedBackDetail(@Field("id") id: Int): Body<MyNotification>

    /**
     * Posts only the userid to getUserInfo. The separate getUserInfo method above posts userid
     * plus sgn to userInfo and parses into a different type, UserInfo.
     */
    @FormUrlEncoded
    @POST("getUserInfo")
    suspend fun getUserInfoForPerson(@Field("userid") userId: Int): Body<UserInfoForPerson>

    /**
     * 名下团队
     */
    @FormUrlEncoded
    @POST("teamInfo")
    suspend fun getTeamInfo(@Field("userid") userId: Int): TeamInfoResponse

    /**
     * 确认积分商品订单
     */
    @FormUrlEncoded
    @POST("confirmFictOrder")
    suspend fun confirmBeanOrder(
            @Field("userid") userId: Int,
            @Field("goodsid") goodsId: Int,
            @Field("goods_num") goodsNum: Int
    ): ConfirmBeanOrder

    /**
     * A parameterless GET; its RechargeInfo result is independent of the user, unlike recharge,
     * which posts userid, money and thumb.
     */
    @GET("rechargeInfo")
    suspend fun getRechargeInfo(): Body<RechargeInfo>

    /**
     * 搜索课程或讲师
     */
    @FormUrlEncoded
    @POST("serchOf")
    suspend fun searchClassOrLecturer(@Field("keyword") keyword: String): SearchResponse

    /**
     * 讲师入驻
     */
    @FormUrlEncoded
    @POST("lecturerSettled")
    suspend fun lecturerSettled(
            @Field("userid") userId: Int,
            @Field("type") type: String,
            @Field("mechname") machineName: String?,
            @Field("name") name: String,
            @Field("mobile") mobile: String,
            @Field("desc") desc: String,
            @Field("brief") brief: String,
            @Field("thumb") thumb: String
    ): Body<Any>

    /**
     * When status is null, the status field is dropped and only userid is posted.
     */
    @FormUrlEncoded
    @POST("shopOrderList")
    suspend fun getShopOrderList(@Field("userid") userId: Int, @Field("status") status: Int?): Body<List<ShopOrder>>

    /**
     * The order id is a String sent in the id field; the top-level reply is parsed into
     * OrderDetailEntity without a Body wrapper.
     */
    @FormUrlEncoded
    @POST("shopOrderDetail")
    suspend fun getOrderDetail(@Field("id") orderId: String): OrderDetailEntity

    /**
     * Posts the same single id field as returnOrder and getOrderDetail; only the path decides what
     * the server does with the order.
     */
    @FormUrlEncoded
    @POST("shopOrderReceipt")
    suspend fun receiptOrder(@Field("id") orderId: String): Body<Any>

    /**
     * Same request shape as receiptOrder (one id field, Body<Any> reply), sent to shopOrderReturn.
     */
    @FormUrlEncoded
    @POST("shopOrderReturn")
    suspend fun returnOrder(@Field("id") orderId: String): Body<Any>

    /**
     * A parameterless GET to quhao returning a list of CountryCodeItem.
     */
    @GET("quhao")
    suspend fun getCountryCodes(): Body<List<CountryCodeItem>>

    /**
     * Posts the mobile string and parses a Body<UserIdEntity>, letting callers resolve a phone
     * number to a user record.
     */
    @FormUrlEncoded
    @POST("getInfoByMobile")
    suspend fun getUserIdByMobile(@Field("mobile") mobile: String): Body<UserIdEntity>

    /**
     * The pay type goes out as paytype, without the underscore used by pay_type in createOrder,
     * upgradeAgent and upgradeVip. quoat carries an Int count here, whereas upgradeVip sends a
     * String under the same field name.
     */
    @FormUrlEncoded
    @POST("groupBe")
    suspend fun groupBuy(
            @Field("userid") userId: Int,
            @Field("paytype") payType: Int,
            @Field("quoat") num: Int
    ): OrderCreateResponse

    /**
     * 开始抽奖
     */
    @GET("choujiang")
    suspend fun lotteryDraw(@Query("userid") id: Int): LotteryResult

    /**
     * 大转盘项目
     */
    @GET("zhuanpan")
    suspend fun getTurntableItems(): Body<List<TurntableItem>>

    /**
     * 大转盘背景图
     */
    @GET("beijingtu")
    suspend fun getTurntableBg(): Body<String>

    /**
     * 中奖记录
     */
    @GET("zhongjiangjilu")
    suspend fun getLotteryRecords(@Query("userid") id: Int): Body<List<LotteryItem>>

    /**
     * A GET whose four values travel as URL query parameters rather than a form body, and Retrofit
     * percent-encodes each value. All four parameters are non-null, so every request carries
     * resid, name, mobile and address. The reply is parsed as Body<Unit>.
     */
    @GET("shouhuo")
    suspend fun submitLotteryAddress(
            @Query("resid") id: String,
            @Query("name") name: String,
            @Query("mobile") mobile: String,
            @Query("address") address: String
    ): Body<Unit>

    /**
     * Because the constant lives on the interface's companion object, it can be read as
     * ApiService.BASE_URL without a Retrofit instance.
     */
    companion object {
        // The paths in this interface have no leading slash, so they resolve relative to the base
        // URL of the Retrofit instance. If this constant is that base, its trailing slash keeps
        // the final Api segment, and config resolves to that base followed by config. Without the
        // slash, the Api segment would be replaced during resolution. Being const, the value is
        // fixed at compile time.
        const val BASE_URL = "https://api.example/Index/Api/"
    }

    /**
     * 素材轮播
     */
    @GET("startBanner")
    suspend fun getMaterialBanners(): Body<List<Banner>>

    /**
     * 授权认证
     */
    @FormUrlEncoded
    @POST("authApplyQuery")
    suspend fun checkAuth(@Field("userid") userId: Int): Body<CheckAuthEntity>

    /**
     * 好友列表
     */
    @FormUrlEncoded
    @POST("getFriendsByUserId")
    suspend fun getFriendsByUid(@Field("userid") userId: Int): Body<List<FriendItem>>

    /**
     * 添加好友
     */
    @FormUrlEncoded
    @POST("addFriendRequest")
    suspend fun addFriendByUserId(
            @Field("userid") userId: Int,
            @Field("friendid") friendUid: Int
    ): Body<Any>

    /**
     * 好友请求
     */
    @FormUrlEncoded
    @POST("getFriendRequestByUserId")
    suspend fun getNewFriends(@Field("userid") userId: Int): Body<NewFriend>

    /**
     * 更新好友请求的状态
     */
    @FormUrlEncoded
    @POST("updateFriendRequestByStatus")
    suspend fun updateFriendStatus(
            @Field("requestid") requestId: Int,
            @Field("status") status: Int
    ): Body<Any>

    /**
     * 获取群组
     */
    @FormUrlEncoded
    @POST("getGroupChatByUserId")
    suspend fun getGroupsByUid(@Field("userid") userId: Int): Body<List<GroupItem>>

    /**
     * 通过uid字段获取rongToken
     */
    @FormUrlEncoded
    @POST("ryToken")
    suspend fun getRongToken(@Field("userid") userId: Int): RongTokenResponse

    /**
     * 创建群聊
     */
    @FormUrlEncoded
    @POST("createGroupChat")
    suspend fun createGroup(@Field("ghid") userId: Int, @Field("name") name: String? = null): GroupCreateResponse

    /**
     * 群成员信息
     */
    @FormUrlEncoded
    @POST("getMembersByGroupId")
    suspend fun getGroupMembersByGroupId(@Field("groupid") groupId: String): Body<List<FriendItem>>

    /**
     * 群详情
     */
    @FormUrlEncoded
    @POST("getGroupChatByGroupId")
    suspend fun getGroupDetailByGroupId(@Field("groupid") groupId: String): Body<GroupItem>

    /**
     * 退出
     */
    @FormUrlEncoded
    @POST("quitGroupChat")
    suspend fun exitGroup(
            @Field("groupid") groupId: String,
            @Field("membersid") userIds: String
    ): Body<Any>

    /**
     * 邀请
     */
    @FormUrlEncoded
    @POST("joinGroupChat")
    suspend fun joinGroup(
            @Field("groupid") groupId: String,
            @Field("membersid") memberIds: String
    ): Body<Any>

    /**
     * 解散
     */
    @FormUrlEncoded
    @POST("dismissGroupChat")
    suspend fun disbandGroup(@Field("groupid") groupId: String): Body<Any>

    /**
     * 修改群聊名称
     */
    @FormUrlEncoded
    @POST("refreshGroupChatName")
    suspend fun editGroupName(
            @Field("groupid") groupId: String,
            @Field("name") name: String
    ): Body<Any>
}
