/*
 * Wraps each shop request from ApiService in a cold Flow of Resource, so the request runs again on
 * every collection and never before one. Each flow first emits Loading(null) and then ends with
 * one Success, Error or, in createOrder, ApiError. Only the message and a numeric code decide
 * between success and failure, and any exception from the call is caught and emitted as Error
 * instead of being thrown to the collector. Methods that act for a user first read the stored user
 * id through UserDao; when it is null they emit an Error with code 9999 and skip the request. The
 * repository holds no state beyond its two injected dependencies, so its methods can be called in
 * any order.
 */
package com.lorratec.study.repository

import com.lorratec.study.api.ApiException
import com.lorratec.study.api.ApiService
import com.lorratec.study.api.Body
import com.lorratec.study.db.UserDao
import com.lorratec.study.vo.Banner
import com.lorratec.study.vo.CartGoodsItem
import com.lorratec.study.vo.ConfirmBeanOrder
import com.lorratec.study.vo.ConfirmOrder
import com.lorratec.study.vo.GoodsDetail
import com.lorratec.study.vo.GoodsItem
import com.lorratec.study.vo.OrderDetailEntity
import com.lorratec.study.vo.ShopOrder
import com.lorratec.study.vo.ShopSortItem
import com.lorratec.study.vo.SortItem
import com.torlavia.base.vo.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import javax.inject.Inject
import javax.inject.Singleton

/**
 * One instance is shared per injection graph; since nothing is cached here, callers sharing it see
 * no carried-over results between calls.
 */
@Singleton
class ShopRepository @Inject constructor(private val userDao: UserDao,
                                         private val apiService: ApiService) : BaseRepository(){

    /**
     * 轮播图
     */
    fun getBanners(): Flow<Resource<List<Banner>>> {
        // A failing response code becomes Error, like a thrown exception.
        return flow {
            // Loading goes out before the suspending request, so a collector can show progress
            // before any network delay; it carries no data.
            emit(Resource.Loading(null))
            try {
                // The request only starts once the flow is collected, and collecting the same flow
                // twice sends it twice.
                val response = apiService.getShopBanners()
                if (response.isSuccessful) {
                    emit(Resource.Success(response.data))
                } else
                    throw ApiException(response.code, response.msg)
            }catch (e: Exception){
                emit(Resource.Error(e))
            }
        }
    }

    /**
     * 首页商城分类
     */
    fun getHomeSorts():Flow<Resource<List<SortItem>>>{
        // Same Loading, then Success-or-Error sequence as getBanners, with isSuccessful gating the
        // data.
        return flow {
            emit(Resource.Loading(null))
            try {
                val response = apiService.getShopHomeSorts()
                if (response.isSuccessful) {
                    emit(Resource.Success(response.data))
                } else
                    throw ApiException(response.code, response.msg)
            }catch (e: Exception){
                emit(Resource.Error(e))
            }
        }
    }

    /**
     * 首页商城为你推荐
     */
    fun getCommendGoodsList():Flow<Resource<List<GoodsItem>>>{
        return flow {
            emit(Resource.Loading(null))
            try {
                val response = apiService.getHomeCommendGoodsList()
                if (response.isSuccessful) {
                    emit(Resource.Success(response.data))
                } else
                    throw ApiException(response.code, response.msg)
            }catch (e: Exception){
                emit(Resource.Error(e))
            }
        }
    }

    /**
     * 首页 Bean 商品列表
     */
    fun getBeanGoodsList():Flow<Resource<List<GoodsItem>>>{
        // Bean goods come from their own endpoint and are tagged here, so later screens can tell
        // them apart from ordinary GoodsItem entries.
        return flow {
            emit(Resource.Loading(null))
            try {
                // No response code is checked here; only a thrown exception leads to Error.
                val response = apiService.getHomeBeanGoodsList()
                // The items are flagged in place and then gathered into a new list, so a response
                // with three items yields a Success holding those same three objects, each with
                // isBeanGoods set to true.
                val list = ArrayList<GoodsItem>()
                response.data.forEach {
                    it.isBeanGoods = true
                    list.add(it)
                }
                emit(Resource.Success(list))
            }catch (e: Exception){
                emit(Resource.Error(e))
            }
        }
    }

    /**
     * 商品详情
     */
    fun getGoodsDetail(goodsId: Int): Flow<Resource<GoodsDetail>>{
        return flow {
            emit(Resource.Loading(null))
            try {
                val goodsDetail = apiService.getGoodsDetail(goodsId)
                // A code of 0 means success; any other value, for example 1, is thrown as
                // ApiException(1, msg) and then turned into Error by the catch below.
                if (goodsDetail.code != 0){
                    throw ApiException(goodsDetail.code,goodsDetail.msg)
                }
                emit(Resource.Success(goodsDetail))
            }catch (e: Exception){
                emit(Resource.Error(e))
            }
        }
    }

    /**
     * Bean 商品详情
     */
    fun getBeanGoodsDetail(goodsId: Int): Flow<Resource<GoodsDetail>>{
        return flow {
            emit(Resource.Loading(null))
            try {
                val goodsDetail = apiService.getBeanGoodsDetail(goodsId)
                if (goodsDetail.code != 0){
                    // The failure is emitted directly instead of being thrown, but the collector
                    // receives the same Error as in getGoodsDetail.
                    emit(Resource.Error(ApiException(goodsDetail.code,goodsDetail.msg)))
                }else{
                    emit(Resource.Success(goodsDetail))
                }
            }catch (e: Exception){
                emit(Resource.Error(e))
            }
        }
    }

    /**
     * 加购物车
     */
    fun addGoodsToCart(specId: Int,num: Int?): Flow<Resource<Body<*>>>{
        return flow {
            emit(Resource.Loading(null))
            // With no stored user, the Error is emitted outside the try and return@flow ends the
            // flow, so addGoodsToCart is never called.
            val userId = getUserId() ?: run {
                emit(Resource.Error(ApiException(9999, "未登录")))
                return@flow
            }
            try {
                // A null num is passed to the API unchanged.
                val body = apiService.addGoodsToCart(userId, specId, num)
                if (body.code == 0){
                    emit(Resource.Success(body))
                }else{
                    emit(Resource.Error(ApiException(body.code, body.msg)))
                }
            }catch (e: Exception){
                emit(Resource.Error(e))
            }
        }
    }

    /**
     * 购物车列表
     */
    fun getCartGoodsList(): Flow<Resource<List<CartGoodsItem>>>{
        return flow {
            emit(Resource.Loading(null))
            // Same guard as in addGoodsToCart: no user id means one Error and no request.
            val userId = getUserId() ?: run {
                emit(Resource.Error(ApiException(9999, "未登录")))
                return@flow
            }
            try {
                // Success carries only the list in body.data, not the wrapper, so code and msg are
                // dropped once they have been checked.
                val body = apiService.getCartGoodsList(userId)
                if (body.code == 0){
                    emit(Resource.Success(body.data))
                }else{
                    emit(Resource.Error(ApiException(body.code, body.msg)))
                }
            }catch (e: Exception){
                emit(Resource.Error(e))
            }
        }
    }

    /**
     * 改变选中状态
     */
    fun setCartChecked(cartId: Int?): Flow<Resource<List<CartGoodsItem>>>{
        // A null cartId is forwarded as is.
        return flow {
            emit(Resource.Loading(null))
            val userId = getUserId() ?: run {
                emit(Resource.Error(ApiException(9999, "未登录")))
                return@flow
            }
            try {
                val body = apiService.setCartChecked(userId, cartId)
                if (body.code == 0){
                    // A second request reloads the cart after the toggle. Success needs both
                    // requests to return code 0, and a failing reload reports its own code and
                    // msg.
                    val body1 = apiService.getCartGoodsList(userId)
                    if (body1.code == 0){
                        emit(Resource.Success(body.data))
                    }else{
                        emit(Resource.Error(ApiException(body1.code, body1.msg)))
                    }
                }else{
                    emit(Resource.Error(ApiException(body.code, body.msg)))
                }
            }catch (e: Exception){
                emit(Resource.Error(e))
            }
        }
    }

    /**
     * 修改购物车商品数量
     */
    fun saveCartNum(cartId: Int,goodsNum: Int): Flow<Resource<Body<*>>>{
        return flow {
            emit(Resource.Loading(null))
            val userId = getUserId() ?: run {
                emit(Resource.Error(ApiException(9999, "未登录")))
                return@flow
            }
            try {
                // Success emits the whole Body, so a collector can still read its code and msg.
                val body = apiService.saveCartNum(userId, cartId, goodsNum)
                if (body.code == 0){
                    emit(Resource.Success(body))
                }else{
                    emit(Resource.Error(ApiException(body.code, body.msg)))
                }
            }catch (e: Exception){
                emit(Resource.Error(e))
            }
        }
    }

    /**
     * 确认订单
     */
    fun confirmOrder(specId: Int?,goodsNum: Int?,cartIds: String?): Flow<Resource<ConfirmOrder>>{
        return flow {
            emit(Resource.Loading(null))
            val userId = getUserId() ?: run {
                emit(Resource.Error(ApiException(9999, "未登录")))
                return@flow
            }
            try {
                // All three nullable arguments are forwarded unchanged, and the whole ConfirmOrder
                // response is emitted on success.
                val confirm = apiService.confirmOrder(userId, specId, goodsNum, cartIds)
                if (confirm.code == 0){
                    emit(Resource.Success(confirm))
                }else{
                    emit(Resource.Error(ApiException(confirm.code, confirm.msg)))
                }
            }catch (e: Exception){
                emit(Resource.Error(e))
            }
        }
    }

    /**
     * Bean 商品确认订单
     */
    fun confirmBeanOrder(goodsId: Int,goodsNum: Int): Flow<Resource<ConfirmBeanOrder>>{
        return flow {
            emit(Resource.Loading(null))
            // The id is read from userDao directly rather than through getUserId. The null case is
            // thrown inside the try below, so it still reaches the collector as an Error with code
            // 9999.
            val userId = userDao.getUserId()
            try {
                if (userId == null){
                    throw ApiException(9999, "未登录")
                }
                val confirm = apiService.confirmBeanOrder(userId, goodsId, goodsNum)
                if (confirm.code != 0){
                    throw ApiException(confirm.code, confirm.msg)
                }
                emit(Resource.Success(confirm))
            }catch (e: Exception){
                emit(Resource.Error(e))
            }
        }
    }

    /**
     * 创建订单
     */
    fun createOrder(specId: Int?, goodsNum: Int?, addressId: Int, cartIds: String?,payType: Int?= null,payPwd: String?= null): Flow<Resource<String>>{
        return flow {
            emit(Resource.Loading(null))
            val userId = getUserId() ?: run {
                emit(Resource.Error(ApiException(9999, "未登录")))
                return@flow
            }
            try {
                // payType and payPwd default to null, so callers that leave them out send nulls.
                val createOrder = apiService.createOrder(userId, specId, goodsNum, addressId, cartIds,payType,payPwd)
                if (createOrder.code == 0){
                    // Success carries only the order number string taken from the response.
                    emit(Resource.Success(createOrder.orderSn))
                }else{
                    // Failure here uses ApiError, which holds code and msg directly instead of an
                    // ApiException, so collectors must handle that case separately.
                    emit(Resource.ApiError(createOrder.code,createOrder.msg))
                }
            }catch (e: Exception){
                emit(Resource.Error(e))
            }
        }
    }

    /**
     * Bean 商品创建订单
     */
    fun createBeanOrder(goodsId: Int, goodsNum: Int,addressId: String,paypwd: String): Flow<Resource<Body<*>>>{
        return flow {
            emit(Resource.Loading(null))
            // As in confirmBeanOrder, the missing-user case is thrown inside the try and caught
            // into Error rather than returning early.
            val userId = getUserId()
            try {
                if (userId == null){
                    throw ApiException(9999, "未登录")
                }
                // addressId and paypwd are passed as given; code 0 gates Success, which emits the
                // whole Body.
                val body = apiService.createBeanOrder(userId, goodsId, goodsNum, addressId,paypwd)
                if (body.code != 0){
                    throw ApiException(body.code, body.msg)
                }
                emit(Resource.Success(body))
            }catch (e: Exception){
                emit(Resource.Error(e))
            }
        }
    }

    /**
     * 订单列表
     */
    fun getShopOrderList(status: Int?): Flow<Resource<List<ShopOrder>>>{
        return flow {
            emit(Resource.Loading(null))
            val userId = getUserId() ?: run {
                emit(Resource.Error(ApiException(9999, "未登录")))
                return@flow
            }
            try {
                // A null status is forwarded, leaving the filtering to the API.
                val body = apiService.getShopOrderList(userId, status)
                if (body.code == 0){
                    emit(Resource.Success(body.data))
                }else{
                    emit(Resource.Error(ApiException(body.code, body.msg)))
                }
            }catch (e: Exception){
                emit(Resource.Error(e))
            }
        }
    }

    /**
     * 分类列表
     */
    fun getShopSortList(): Flow<Resource<List<ShopSortItem>>>{
        return flow {
            emit(Resource.Loading(null))
            try {
                // This request needs no user id, so it has no login guard.
                val result = apiService.getShopSortList()
                if (result.code == 0){
                    emit(Resource.Success(result.data))
                }else{
                    emit(Resource.Error(ApiException(result.code, result.msg)))
                }
            }catch (e: Exception){
                emit(Resource.Error(e))
            }
        }
    }

    /**
     * 根据分类id获取商品列表
     */
    fun getShopGoodsListBySortId(sortId: Int?): Flow<Resource<List<GoodsItem>>>{
        return flow {
            emit(Resource.Loading(null))
            try {
                // The same endpoint serves both lookups; here the name filter is null and only
                // sortId, itself possibly null, is sent.
                val result = apiService.getShopGoodsList(sortId,null)
                if (result.code == 0){
                    emit(Resource.Success(result.data))
                }else{
                    emit(Resource.Error(ApiException(result.code, result.msg)))
                }
            }catch (e: Exception){
                emit(Resource.Error(e))
            }
        }
    }

    /**
     * 根据名称搜索商品
     */
    fun getShopGoodsListByName(goodsName: String): Flow<Resource<List<GoodsItem>>>{
        return flow {
            emit(Resource.Loading(null))
            try {
                // The mirror of the sort lookup: sortId is null and only the name is sent.
                val result = apiService.getShopGoodsList(null,goodsName)
                if (result.code == 0){
                    emit(Resource.Success(result.data))
                }else{
                    emit(Resource.Error(ApiException(result.code, result.msg)))
                }
            }catch (e: Exception){
                emit(Resource.Error(e))
            }
        }
    }

    /**
     * 订单详情
     */
    fun getOrderDetail(orderId: String): Flow<Resource<OrderDetailEntity>>{
        return flow {
            emit(Resource.Loading(null))
            try {
                // No user id is read; the order is identified only by orderId, and the full
                // response object becomes the Success value.
                val result = apiService.getOrderDetail(orderId)
                if (result.code == 0){
                    emit(Resource.Success(result))
                }else{
                    emit(Resource.Error(ApiException(result.code, result.msg)))
                }
            }catch (e: Exception){
                emit(Resource.Error(e))
            }
        }
    }

    /**
     * 确认收货
     */
    fun receiptOrder(orderId: String): Flow<Resource<Body<*>>>{
        return flow {
            emit(Resource.Loading(null))
            try {
                // Success and failure follow code 0 as elsewhere, with the whole Body emitted on
                // success.
                val result = apiService.receiptOrder(orderId)
                if (result.code == 0){
                    emit(Resource.Success(result))
                }else{
                    emit(Resource.Error(ApiException(result.code, result.msg)))
                }
            }catch (e: Exception){
                emit(Resource.Error(e))
            }
        }
    }

    /**
     * 申请退货
     */
    fun returnOrder(orderId: String): Flow<Resource<Body<*>>>{
        return flow {
            emit(Resource.Loading(null))
            try {
                // Same shape as receiptOrder, with the API call the only difference.
                val result = apiService.returnOrder(orderId)
                if (result.code == 0){
                    emit(Resource.Success(result))
                }else{
                    emit(Resource.Error(ApiException(result.code, result.msg)))
                }
            }catch (e: Exception){
                emit(Resource.Error(e))
            }
        }
    }

    /**
     * A suspending wrapper around userDao.getUserId used by most login-required flows; a null
     * result is treated as logged out.
     */
    private suspend fun getUserId(): Int? {
        return userDao.getUserId()
    }
}
