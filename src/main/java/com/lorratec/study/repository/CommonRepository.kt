/*
 * Singleton repository that turns ApiService calls into cold flows or LiveData. It combines them
 * with the stored user id and sign from UserDao, a local badge table and a file upload manager.
 * Most methods build a flow that emits Loading, reads the user id where the request needs one,
 * calls the API, and emits Success with either the whole body or its data field. Otherwise it
 * emits Error or ApiError carrying the server code and message. Because the flows are cold,
 * nothing runs until a collector starts, and every new collection repeats the requests. A few
 * methods instead wrap a LiveData call in a NetworkResource subclass and return its asLiveData
 * result.
 */
package com.lorratec.study.repository

import android.graphics.drawable.Drawable
import android.util.Log
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.LiveData
import coil.Coil
import coil.request.ImageRequest
import com.lorratec.study.HMApplication
import com.lorratec.study.api.ApiException
import com.lorratec.study.api.ApiService
import com.lorratec.study.api.Body
import com.lorratec.study.api.NetworkResource
import com.lorratec.study.api.NetworkResourceWithSort
import com.lorratec.study.api.NotificationBody
import com.lorratec.study.api.SortBody
import com.lorratec.study.db.BadgeDao
import com.lorratec.study.db.UserDao
import com.lorratec.study.utils.FileUtil
import com.lorratec.study.vo.AddressItem
import com.lorratec.study.vo.AlbumItem
import com.lorratec.study.vo.AlbumTagEntity
import com.lorratec.study.vo.AppConfigEntity
import com.lorratec.study.vo.BannerItem
import com.lorratec.study.vo.CityEntity
import com.lorratec.study.vo.CountryCodeItem
import com.lorratec.study.vo.CountyEntity
import com.lorratec.study.vo.GroupItem
import com.lorratec.study.vo.InviteLetterItem
import com.lorratec.study.vo.LecturerDetailResponse
import com.lorratec.study.vo.LecturerItem
import com.lorratec.study.vo.LotteryResult
import com.lorratec.study.vo.MyNotification
import com.lorratec.study.vo.Notification
import com.lorratec.study.vo.NotificationDetail
import com.lorratec.study.vo.PosterEntity
import com.lorratec.study.vo.ProvinceEntity
import com.lorratec.study.vo.RechargeInfo
import com.lorratec.study.vo.SearchResponse
import com.lorratec.study.vo.SortItem
import com.lorratec.study.vo.SortParent
import com.lorratec.study.vo.Subject
import com.lorratec.study.vo.SubjectDetail
import com.lorratec.study.vo.SubjectSortDetail
import com.lorratec.study.vo.TimeLineItem
import com.lorratec.study.vo.TurntableItem
import com.lorratec.study.vo.VideoClass
import com.lorratec.study.vo.VideoCollection
import com.lorratec.study.vo.VideoRecord
import com.lorratec.study.vo.WithdrawInfoResponse
import com.lorratec.study.vo.video.VideoDetailResponse
import com.qiniu.android.storage.UploadManager
import com.qiniu.android.storage.UploadOptions
import com.torlavia.base.api.ApiResponse
import com.torlavia.base.vo.DownloadEntity
import com.torlavia.base.vo.Resource
import com.torlavia.base.vo.Resource1
import java.io.File
import java.io.FileOutputStream
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

/**
 * Scoped as a singleton, so one instance and its injected DAOs, service and upload manager serve
 * every caller. The class declares no mutable fields of its own, so any state lives in the DAOs or
 * on the server.
 */
@Singleton
class CommonRepository @Inject constructor(
    private val userDao: UserDao, internal val apiService: ApiService,
    internal val uploadManager: UploadManager,
    private val badgeDao: BadgeDao
) :
    BaseRepository() {

    /**
     * Downloads each URL into the image directory, emitting the per-file state list after every change.
     */
    fun downloadFiles(urls: List<String>) = flow {
        // One entry per URL, at the same index as in urls. The same list object is changed in
        // place and emitted again after every update, so collectors see the whole batch each time.
        val progress = ArrayList<DownloadEntity<File>>()
        // Every slot starts as Loading(0.0), so the first emission already holds an entry for each
        // URL before any network work. With an empty urls list the flow emits one empty list and
        // ends.
        for (i in urls.indices) progress.add(DownloadEntity.Loading(0.0))
        emit(progress)
        for (i in urls.indices) {
            // The child name is the URL's tail from its last '/' inclusive. For example,
            // ".../img/a.jpg" gives "/a.jpg", which File(parent, child) places inside the image
            // directory.
            val file =
                    File(
                            FileUtil.getImageDir(),
                            urls[i].substring(urls[i].lastIndexOf('/'))
                    )
            // Each URL has its own try block, so a failure marks only that index as Error and the
            // loop moves on to the next URL.
            try {
                val response = apiService.downloadFile(urls[i])
                // use closes the response body when the block ends, whether it completes or
                // throws.
                response.use {
                    if (!file.exists()) {
                        Log.d("CommonRepository", "downloadFiles: ${file.path}")
                        file.createNewFile()
                    }
                    // The body is written only when the local size differs from the reported
                    // content length. A fresh empty file of 0 bytes against a length of 2048
                    // downloads. A 2048-byte file against 2048 is treated as already present: it
                    // throws ApiException 9998, and the catch below records that as Error.
                    if (file.length() != response.contentLength()) {
                        val inputStream = response.byteStream()
                        // FileOutputStream opened without append truncates the file, so any
                        // partial copy left on disk is rewritten from the first byte.
                        FileOutputStream(file).use { fileOutputStream ->

                            val buffer = ByteArray(1024)
                            var length = 0
                            var total = 0
                            // read fills up to 1024 bytes and returns the count, or -1 at end of
                            // stream. The also block stores that count in length before the
                            // comparison.
                            while (inputStream.read(buffer).also { length = it } != -1) {
                                fileOutputStream.write(buffer, 0, length)
                                total += length
                                // The fraction is bytes so far over the content length. For
                                // example, 512 of 2048 gives Loading(0.25). A new emission follows
                                // every chunk.
                                progress[i] =
                                        DownloadEntity.Loading(total.toDouble() / response.contentLength())
                                emit(progress)
                            }
                        }
                        // Success is set only after the output stream has been closed by use, so
                        // the file is complete when collectors receive it.
                        progress[i] = DownloadEntity.Success(file)
                        emit(progress)
                    } else throw ApiException(9998, "文件已存在")
                }
            } catch (e: Exception) {
                // Any exception for this URL, including the 9998 "already present" case, replaces
                // its slot with Error holding the exception.
                progress[i] = DownloadEntity.Error(e)
                emit(progress)
            }
        }
    }

    /**
     * syncPut blocks the calling thread and returns the upload result. The last argument is the
     * options parameter, passed as null. saveRecording therefore runs this inside
     * withContext(Dispatchers.IO).
     */
    private fun uploadFileQiniu(
            file: File,
            key: String,
            qnToken: String
    ) = uploadManager.syncPut(file, key, qnToken, null)

    companion object {
        // Holds the same text as the literal tag passed to the Log calls in this class.
        const val TAG = "CommonRepository"
    }


    /**
     * Any exception, or a body that is not successful, ends this flow after Loading with an
     * error state.
     */
    fun requestHomeSorts(): Flow<Resource<List<SortItem>>> {
        return flow {
            emit(Resource.Loading())
            try {
                val body = apiService.getHomeSorts()
                // Success carries body.data rather than the body itself. A non-successful body is
                // wrapped in ApiException so collectors get its code and msg.
                if (body.isSuccessful) {
                    emit(Resource.Success(body.data))
                } else {
                    emit(Resource.Error(ApiException(body.code, body.msg)))
                }
            } catch (e: Exception) {
                emit(Resource.Error(e))
            }
        }
    }

    /**
     * The anonymous NetworkResource only supplies createCall. The LiveData that callers observe
     * comes from its asLiveData, and the same pattern repeats in the load*List methods below.
     */
    fun loadSortList() = object : NetworkResource<List<SortParent>>() {
        override fun createCall(): LiveData<ApiResponse<Body<List<SortParent>>>> =
            apiService.getSortList()
    }.asLiveData()

    fun loadFreeVideoList() = object : NetworkResource<List<VideoClass>>() {
        override fun createCall(): LiveData<ApiResponse<Body<List<VideoClass>>>> =
            apiService.loadFreeVideoList()
    }.asLiveData()


    /**
     * Unlike its neighbours this flow has no try block, so an exception from getFreeVideoList
     * reaches the collector. A non-successful body is emitted as ApiError with its code and msg
     * rather than as Error.
     */
    fun getFreeVideoList(): Flow<Resource<List<VideoClass>>> {
        return flow {
            emit(Resource.Loading())
            val response = apiService.getFreeVideoList()
            if (response.isSuccessful) {
                emit(Resource.Success(response.data))
            } else {
                emit(Resource.ApiError(response.code, response.msg))
            }
        }
    }

    fun loadGainVideoList() = object : NetworkResource<List<VideoClass>>() {
        override fun createCall(): LiveData<ApiResponse<Body<List<VideoClass>>>> =
            apiService.getGainVideoList()
    }.asLiveData()

    fun loadGuessVideoList() = object : NetworkResource<List<VideoClass>>() {
        override fun createCall(): LiveData<ApiResponse<Body<List<VideoClass>>>> =
            apiService.getGuessVideoList()
    }.asLiveData()

    fun loadHomeSubjectList() = object : NetworkResource<List<Subject>>() {
        override fun createCall(): LiveData<ApiResponse<Body<List<Subject>>>> =
            apiService.getHomeSubjectList()
    }.asLiveData()

    fun loadSubjectList() = object : NetworkResource<List<Subject>>() {
        override fun createCall(): LiveData<ApiResponse<Body<List<Subject>>>> =
            apiService.getSubjectList()
    }.asLiveData()

    /**
     * Loading is emitted before the user lookup. A missing user gives ApiError 999, while a server
     * failure gives Error wrapping ApiException, so collectors must handle both kinds.
     */
    fun loadNotifications(): Flow<Resource<List<Notification>>> {
        return flow {
            emit(Resource.Loading())
            val userId = userDao.getUserId()
            try {
                if (userId == null) {
                    emit(Resource.ApiError(999, "未登录"))
                } else {
                    val body = apiService.getNotifications(userId)
                    if (body.isSuccessful) {
                        emit(Resource.Success(body.data))
                    } else {
                        emit(Resource.Error(ApiException(body.code, body.msg)))
                    }
                }
            } catch (e: Exception) {
                emit(Resource.Error(e))
            }
        }

    }

    /**
     * Same outcomes as loadNotifications. The missing-user branch returns from the flow instead of
     * using an else.
     */
    fun loadMyNotifications(): Flow<Resource<List<MyNotification>>> {
        return flow {
            emit(Resource.Loading(null))
            val userId = userDao.getUserId()
            try {
                if (userId == null) {
                    emit(Resource.ApiError(999, "未登录"))
                    return@flow
                }
                val body = apiService.getMyNotifications(userId)
                if (body.isSuccessful) {
                    emit(Resource.Success(body.data))
                } else {
                    emit(Resource.Error(ApiException(body.code, body.msg)))
                }
            } catch (e: Exception) {
                emit(Resource.Error(e))
            }
        }
    }


    /**
     * The response type is NotificationDetail itself, so Success carries the whole body. A
     * non-successful body becomes ApiError rather than Error.
     */
    fun loadNotificationDetail(id: Int): Flow<Resource<NotificationDetail>> {
        return flow {
            emit(Resource.Loading(null))
            try {
                val body = apiService.getNotificationDetail(id)
                if (body.isSuccessful()) {
                    emit(Resource.Success(body))
                } else {
                    emit(Resource.ApiError(body.code, body.msg))
                }
            } catch (e: Exception) {
                emit(Resource.Error(e))
            }
        }
    }

    /**
     * Success carries body.data, and a failure code becomes ApiError.
     */
    fun loadFeedBackDetail(id: Int): Flow<Resource<MyNotification>> {
        return flow {
            emit(Resource.Loading(null))
            try {
                val body = apiService.getFeedBackDetail(id)
                if (body.isSuccessful) {
                    emit(Resource.Success(body.data))
                } else {
                    emit(Resource.ApiError(body.code, body.msg))
                }
            } catch (e: Exception) {
                emit(Resource.Error(e))
            }
        }
    }

    /**
     * The user lookup comes before Loading, so with no stored user the flow completes without
     * emitting anything. A collector waiting for a state then sees none.
     */
    fun loadVideoRecords(): Flow<Resource<List<VideoRecord>>> {
        return flow {
            val userId = userDao.getUserId() ?: return@flow
            emit(Resource.Loading(null))
            try {
                val body = apiService.getVideoRecords(userId)
                if (body.isSuccessful) {
                    emit(Resource.Success(body.data))
                } else {
                    emit(Resource.Error(ApiException(body.code, body.msg)))
                }
            } catch (e: Exception) {
                emit(Resource.Error(e))
            }
        }
    }

    fun loadVideoCollections(): Flow<Resource<List<VideoCollection>>> = flow {
        // Without a stored user nothing is emitted
        val uid = userDao.getUserId() ?: return@flow
        // Loading is emitted only once a user id exists.
        emit(Resource.Loading(null))
        try {
            val apiResponse = apiService.getVideoCollections(uid)
            if (apiResponse.isSuccessful) {
                emit(Resource.Success(apiResponse.data))
            } else {
                emit(Resource.Error(ApiException(apiResponse.code, apiResponse.msg)))
            }
        } catch (e: Exception) {
            emit(Resource.Error(e))
        }
    }

    /**
     * Success is judged by code == 0 here rather than isSuccessful, and the whole SortBody is
     * emitted as the result.
     */
    fun loadSortDetails2(id: String): Flow<Resource<SortBody>> = flow {
        emit(Resource.Loading(null))
        try {
            val apiResponse = apiService.getSortDetails2(id)
            if (apiResponse.code == 0) {
                emit(Resource.Success(apiResponse))
            } else {
                emit(Resource.Error(ApiException(apiResponse.code, apiResponse.msg)))
            }
        } catch (e: Exception) {
            emit(Resource.Error(e))
        }
    }

    /**
     * The LiveData variant of loadSortDetails2. It uses NetworkResourceWithSort, whose call
     * returns ApiResponse<SortBody> directly instead of a Body wrapper, and it yields Resource1
     * rather than Resource.
     */
    fun loadSortDetails(id: String): LiveData<Resource1<SortBody>> {
        return object : NetworkResourceWithSort<SortBody>() {
            override fun createCall(): LiveData<ApiResponse<SortBody>> {
                return apiService.getSortDetails(id)
            }
        }.asLiveData()
    }

    /**
     * uid may be null and is passed on unchanged, so the request is made whether or not a user is
     * stored.
     */
    fun loadVideoDetail(id: String): Flow<Resource<VideoDetailResponse>> = flow {
        emit(Resource.Loading(null))
        val uid = userDao.getUserId()
        try {
            val apiResponse = apiService.getVideoDetail(uid, id)
            if (apiResponse.code == 0) {
                emit(Resource.Success(apiResponse))
            } else {
                emit(Resource.Error(ApiException(apiResponse.code, apiResponse.msg)))
            }
        } catch (e: Exception) {
            emit(Resource.Error(e))
        }
    }

    /**
     * Emits the data field of a successful body. Both failure codes and exceptions end as Error.
     */
    fun getHomeBanners(): Flow<Resource<List<BannerItem>>> = flow {
        emit(Resource.Loading(null))
        try {
            val apiResponse = apiService.getHomeBanners()
            if (apiResponse.isSuccessful) {
                emit(Resource.Success(apiResponse.data))
            } else {
                emit(Resource.Error(ApiException(apiResponse.code, apiResponse.msg)))
            }
        } catch (e: Exception) {
            emit(Resource.Error(e))
        }
    }

    /**
     * First of three region lookups: provinces, then cities by a provinceId, then counties by a
     * cityId. Each lookup emits Loading, then Success(data) or Error.
     */
    fun getProvinces(): Flow<Resource<List<ProvinceEntity>>> {
        return flow {
            emit(Resource.Loading(null))
            try {
                val data = apiService.getProvinces()
                if (data.isSuccessful()) {
                    emit(Resource.Success(data.data))
                } else {
                    emit(Resource.Error(ApiException(data.code, data.msg)))
                }
            } catch (e: Exception) {
                emit(Resource.Error(e))
            }
        }
    }

    /**
     * provinceId should come from an entry returned by getProvinces.
     */
    fun getCities(provinceId: String): Flow<Resource<List<CityEntity>>> {
        return flow {
            emit(Resource.Loading(null))
            try {
                val data = apiService.getCities(provinceId)
                if (data.isSuccessful()) {
                    emit(Resource.Success(data.data))
                } else {
                    emit(Resource.Error(ApiException(data.code, data.msg)))
                }
            } catch (e: Exception) {
                emit(Resource.Error(e))
            }
        }
    }

    /**
     * cityId should come from an entry returned by getCities. The results are CountyEntity items.
     */
    fun getCountries(cityId: String): Flow<Resource<List<CountyEntity>>> {
        return flow {
            emit(Resource.Loading(null))
            try {
                val data = apiService.getCountries(cityId)
                if (data.isSuccessful()) {
                    emit(Resource.Success(data.data))
                } else {
                    emit(Resource.Error(ApiException(data.code, data.msg)))
                }
            } catch (e: Exception) {
                emit(Resource.Error(e))
            }
        }
    }

    /**
     * The stored user id is prepended to the form fields. machineName may be null and is passed
     * through as is.
     */
    fun lecturerSettled(
        type: String, machineName: String?, name: String,
        mobile: String, desc: String, brief: String,
        thumb: String
    ): Flow<Resource<Body<*>>> {
        return flow {
            // Nothing is emitted when no user is stored.
            val userId = userDao.getUserId() ?: return@flow
            emit(Resource.Loading(null))
            try {
                val data = apiService.lecturerSettled(
                    userId, type, machineName, name,
                    mobile, desc, brief, thumb
                )
                // Success carries the whole body, so callers can read its code and msg as well.
                if (data.isSuccessful()) {
                    emit(Resource.Success(data))
                } else {
                    emit(Resource.Error(ApiException(data.code, data.msg)))
                }
            } catch (e: Exception) {
                emit(Resource.Error(e))
            }
        }
    }

    /** 获取专辑详情 */
    fun getSubjectDetail(subjectId: String): Flow<Resource<SubjectDetail>> {
        // A non-zero code is thrown inside the try, so the catch below emits it as Error. The
        // result is the same as emitting the error directly.
        return flow {
            emit(Resource.Loading(null))
            try {
                val detail = apiService.getSubjectDetail(subjectId)
                if (detail.code == 0) {
                    emit(Resource.Success(detail))
                } else {
                    throw ApiException(detail.code, detail.msg)
                }
            } catch (e: Exception) {
                emit(Resource.Error(e))
            }
        }
    }

    /** 获取专辑分类详情 */
    fun getSubjectSortDetail(sortId: String): Flow<Resource<SubjectSortDetail>> {
        return flow {
            emit(Resource.Loading(null))
            try {
                // Same shape as getSubjectDetail: the whole SubjectSortDetail on code 0, otherwise
                // Error.
                val detail = apiService.getSubjectSortDetail(sortId)
                if (detail.code == 0) {
                    emit(Resource.Success(detail))
                } else {
                    throw ApiException(detail.code, detail.msg)
                }
            } catch (e: Exception) {
                emit(Resource.Error(e))
            }
        }
    }

    /** 获取专辑分类列表 */
    fun getAlbumSorts(): Flow<Resource<List<SortItem>>> {
        return flow {
            emit(Resource.Loading(null))
            try {
                val resp = apiService.getAlbumSorts()
                // Success carries resp.data, the list of sort items.
                if (resp.isSuccessful()) {
                    emit(Resource.Success(resp.data))
                } else {
                    emit(Resource.Error(ApiException(resp.code, resp.msg)))
                }
            } catch (e: Exception) {
                emit(Resource.Error(e))
            }
        }
    }

    /** 获取专辑标签列表 */
    fun getAlbumTags(): Flow<Resource<ArrayList<AlbumTagEntity>>> {
        return flow {
            emit(Resource.Loading(null))
            try {
                val resp = apiService.getAlbumTags()
                // Builds one flat list with two header rows and their children. The third argument
                // is 0 for a header and the header's first argument, 1 or 2, for its children. For
                // example, listA of 2 and listB of 1 give 5 rows in the order header 1, A1, A2,
                // header 2, B1.
                if (resp.code == 0) {
                    val tagList = ArrayList<AlbumTagEntity>()
                    tagList.add(AlbumTagEntity(1, "人群", 0, false, AlbumTagEntity.TYPE_PARENT))
                    resp.listA.forEach {
                        tagList.add(AlbumTagEntity(it.id, it.name, 1, false, AlbumTagEntity.TYPE_CHILD))
                    }
                    tagList.add(AlbumTagEntity(2, "场景", 0, false, AlbumTagEntity.TYPE_PARENT))
                    resp.listB.forEach {
                        tagList.add(AlbumTagEntity(it.id, it.name, 2, false, AlbumTagEntity.TYPE_CHILD))
                    }
                    emit(Resource.Success(tagList))
                } else {
                    emit(Resource.Error(ApiException(resp.code, resp.msg)))
                }
            } catch (e: Exception) {
                emit(Resource.Error(e))
            }
        }
    }

    /**
     * The user id is read before Loading. A missing user yields Loading and then ApiError 999.
     */
    fun getAlbums(): Flow<Resource<List<AlbumItem>>> = flow {
        val uid = userDao.getUserId()
        emit(Resource.Loading())
        try {
            if (uid == null) {
                emit(Resource.ApiError(999, "未登录"))
                return@flow
            }
            val response = apiService.getAlbums(uid)
            if (response.isSuccessful) {
                emit(Resource.Success(response.data))
            } else {
                emit(Resource.Error(ApiException(response.code, response.msg)))
            }
        } catch (e: Exception) {
            emit(Resource.Error(e))
        }
    }

    /**
     * A missing user here is reported as Error(ApiException 9999), not as the ApiError 999 that
     * getAlbums emits.
     */
    fun createAlbum(
        thumb: String, title: String, sortId: String,
        tagIds: String, content: String
    ): Flow<Resource<Body<*>>> = flow {
        emit(Resource.Loading())
        val uid = userDao.getUserId()
        if (uid == null) {
            emit(Resource.Error(ApiException(9999, "未登录")))
            return@flow
        }
        try {
            val response = apiService.createAlbum(uid, thumb, title, sortId, tagIds, content)
            // Throwing inside the try lets the same catch handle both server failures and
            // transport exceptions.
            if (!response.isSuccessful) {
                throw ApiException(response.code, response.msg)
            }
            emit(Resource.Success(response))
        } catch (e: Exception) {
            emit(Resource.Error(e))
        }
    }

    /**
     * Uploads the audio file first and then records it on the server. With no stored user the flow
     * ends before emitting Loading.
     */
    fun saveRecording(
        file: File, name: String,
        albumId: Int, isDraft: Boolean, duration: Long
    ): Flow<Resource<Body<*>>> = flow<Resource<Body<*>>> {
        val uid = userDao.getUserId() ?: return@flow
        emit(Resource.Loading())
        try {
            // The upload token is taken from the body's data. An exception from this call lands in
            // the catch below.
            val token = apiService.getQnToken().data
            // The local file name serves as the upload key. The same name is later passed to
            // saveRecording, which links the server record to the uploaded object.
            val uploadedFileName = file.name
            // syncPut blocks, so the upload is moved off the collector's context onto the IO
            // dispatcher.
            val info = withContext(Dispatchers.IO) {
                uploadFileQiniu(file, uploadedFileName, token)
            }
            // When the upload fails, the error carries the upload's status code and error text,
            // and no server record is created.
            if (!info.isOK) {
                emit(Resource.Error(ApiException(info.statusCode, info.error)))
                return@flow
            }
            // Drafts are saved with status -1, published recordings with 0
            val response =
                apiService.saveRecording(uid, name, albumId, uploadedFileName, if (isDraft) -1 else 0, duration)
            // The isDraft example: true sends -1 and false sends 0, as the comment above states.
            if (response.isSuccessful) {
                emit(Resource.Success(response))
            } else {
                emit(Resource.Error(ApiException(response.code, response.msg)))
            }
        } catch (e: Exception) {
            emit(Resource.Error(e))
        }
    }

    // Each address flow emits a loading state first, then a result or an error,
    // using the logged-in user's id from the user table.
    fun getAddressList(): Flow<Resource<List<AddressItem>>> = flow {
        emit(Resource.Loading())
        val userId = userDao.getUserId()
        // Unlike delAddress, a missing user here becomes Error(ApiException 9999).
        if (userId == null) {
            emit(Resource.Error(ApiException(9999, "未登录")))
            return@flow
        }
        try {
            val addressList = apiService.getAddressList(userId)
            if (addressList.isSuccessful) {
                val data = addressList.data
                emit(Resource.Success(data))
            } else {
                emit(Resource.Error(ApiException(addressList.code, addressList.msg)))
            }
        } catch (e: Exception) {
            Log.e("CommonRepository", "createAlbum: ", e)
            emit(Resource.Error(e))
        }
    }

    /**
     * The elvis branch emits ApiError 999 and leaves the flow. Server failures are also emitted as
     * ApiError rather than Error.
     */
    fun delAddress(addressId: Int): Flow<Resource<Body<*>>> = flow {
        emit(Resource.Loading())
        val userId = userDao.getUserId() ?: run {
            emit(Resource.ApiError(999, "未登录"))
            return@flow
        }
        try {
            val body = apiService.delAddress(userId, addressId)
            if (body.isSuccessful) {
                emit(Resource.Success(body))
            } else {
                emit(Resource.ApiError(body.code, body.msg))
            }
        } catch (e: Exception) {
            emit(Resource.Error(e))
        }
    }

    /**
     * All address fields and the nullable isDefault are forwarded to the service with the stored
     * user id in front.
     */
    fun editAddress(
        addressId: Int,
        name: String,
        mobile: String,
        provinceId: String,
        cityId: String,
        countyId: String,
        address: String,
        isDefault: Int?
    ): Flow<Resource<Body<*>>> = flow {
        emit(Resource.Loading())
        val userId = userDao.getUserId()
        if (userId == null) {
            emit(Resource.Error(ApiException(9999, "未登录")))
            return@flow
        }
        try {
            val body = apiService.editAddress(
                userId, addressId, name, mobile, provinceId, cityId, countyId,
                address, isDefault
            )
            if (body.isSuccessful) {
                emit(Resource.Success(body))
            } else {
                emit(Resource.Error(ApiException(body.code, body.msg)))
            }
        } catch (e: Exception) {
            Log.e("CommonRepository", "createAlbum: ", e)
            emit(Resource.Error(e))
        }
    }

    // Flows that add an address, submit a suggestion, and load letter pictures and the app
    // configuration, each emitting a loading state followed by a success or error state.
    fun addAddress(
        name: String,
        mobile: String,
        provinceId: String,
        cityId: String,
        countyId: String,
        address: String,
        isDefault: Int?
    ): Flow<Resource<Body<Any>>> =
        flow {
            emit(Resource.Loading())
            val userId = userDao.getUserId()
            // The condition is written as null != userId. A missing user reaches the else branch
            // at the end, after Loading has been emitted.
            if (null != userId) {
                try {
                    val result = apiService.addAddress(
                        userId,
                        name,
                        mobile,
                        provinceId,
                        cityId,
                        countyId,
                        address,
                        isDefault
                    )
                    if (result.isSuccessful()) {
                        emit(Resource.Success(result))
                    } else {
                        emit(Resource.Error(ApiException(result.code, result.msg)))
                    }
                } catch (e: Exception) {
                    Log.e("CommonRepository", "createAlbum: ", e)
                    emit(Resource.Error(e))
                }
            } else {
                emit(Resource.Error(ApiException(9999, "未登录")))
            }
        }

    /**
     * contractMethod may be null and is passed through as is.
     */
    fun submitSuggestion(
        content: String,
        contractMethod: String?,
        contract: String
    ): Flow<Resource<Body<Any>>> = flow {
        emit(Resource.Loading())
        val userId = userDao.getUserId()
        try {
            // The missing-user exception is thrown inside the try, so it arrives as
            // Error(ApiException 9999) through the same catch.
            if (null == userId) {
                throw ApiException(9999, "未登录")
            } else {
                val result = apiService.submitSuggestion(userId, content, contractMethod, contract)
                if (result.isSuccessful()) {
                    emit(Resource.Success(result))
                } else {
                    throw ApiException(result.code, result.msg)
                }
            }
        } catch (e: Exception) {
            emit(Resource.Error(e))
        }
    }

    /**
     * Emits result.data on success. Any non-successful body is thrown as ApiException and caught.
     */
    fun getLetterPics(): Flow<Resource<List<InviteLetterItem>>> = flow {
        emit(Resource.Loading())
        try {
            val result = apiService.getLetterPics()
            if (result.isSuccessful()) {
                emit(Resource.Success(result.data))
            } else {
                throw ApiException(result.code, result.msg)
            }
        } catch (e: Exception) {
            emit(Resource.Error(e))
        }
    }

    /**
     * Same pattern as getLetterPics, with a single AppConfigEntity as the result.
     */
    fun getAppConfig(): Flow<Resource<AppConfigEntity>> = flow {
        emit(Resource.Loading())
        try {
            val result = apiService.getAppConfig()
            if (result.isSuccessful()) {
                emit(Resource.Success(result.data))
            } else {
                throw ApiException(result.code, result.msg)
            }
        } catch (e: Exception) {
            emit(Resource.Error(e))
        }
    }

    //单例，数据仓库，用來獲取數據，可通過網络、数据库、文件等
    fun getInviteThumb(): Flow<Resource<String>> = flow {
        // Success carries the body's data, a single String.
        emit(Resource.Loading(null))
        try {
            val response = apiService.getInviteThumb()
            if (response.isSuccessful()) {
                emit(Resource.Success(response.data))
            } else {
                throw ApiException(response.code, response.msg)
            }
        } catch (e: Exception) {
            emit(Resource.Error(e))
        }
    }

    /**
     * Needs both a user id and a sign. Without either, ApiException 9999 is thrown and emitted as
     * Error.
     */
    fun get99Poster(): Flow<Resource<List<PosterEntity>>> = flow {
        emit(Resource.Loading(null))
        // Reading the login state is not covered by the error handling below
        val userId = userDao.getUserId()
        val sign = userDao.getSign()
        try {
            if (userId != null && sign != null) {
                // The poster list and the user info are fetched one after the other. Both must
                // succeed before anything is emitted.
                val res1 = apiService.get99Posters()
                val res2 = apiService.getUserInfo(userId, sign)
                if (res1.isSuccessful() && res2.isSuccessful()) {
                    val userInfo = res2.data
                    // Each poster keeps its own thumb but shares the user's 99 QR image, name and
                    // fixed slogan. For example, 3 posters from res1 give 3 PosterEntity objects
                    // with the same QR URL.
                    emit(Resource.Success(res1.data.map { PosterEntity(it.thumb, userInfo.qrCode99ImgUrl, userInfo.username, "学习必成长，创富就分享。") }))
                } else {
                    // Either response failing lands here, and the error carries the failing
                    // response's code and message.
                    throw if (!res1.isSuccessful()) ApiException(res1.code, res1.msg) else ApiException(res2.code, res2.msg)
                }
            } else {
                throw ApiException(9999, "未登录")
            }
        } catch (e: Exception) {
            emit(Resource.Error(e))
        }
    }

    /**
     * Mirrors get99Poster, using the 365 poster list and the user's 365 QR image.
     */
    fun get365Poster(): Flow<Resource<List<PosterEntity>>> = flow {
        emit(Resource.Loading(null))
        // Reading the login state is not covered by the error handling below
        val userId = userDao.getUserId()
        val sign = userDao.getSign()
        try {
            if (userId != null && sign != null) {
                val res1 = apiService.get365Posters()
                val res2 = apiService.getUserInfo(userId, sign)
                if (res1.isSuccessful() && res2.isSuccessful()) {
                    val userInfo = res2.data
                    emit(Resource.Success(res1.data.map { PosterEntity(it.thumb, userInfo.qrCode365ImgUrl, userInfo.username, "学习必成长，创富就分享。") }))
                } else {
                    // res1 is checked first, so when both calls fail the poster list's code and
                    // message are the ones reported.
                    throw if (!res1.isSuccessful()) ApiException(res1.code, res1.msg) else ApiException(res2.code, res2.msg)
                }
            } else {
                throw ApiException(9999, "未登录")
            }
        } catch (e: Exception) {
            emit(Resource.Error(e))
        }
    }

    // Each flow emits a loading state, calls the API (with the signed-in user's id where
    // the call needs one), and then emits either the success result or the error.
    fun getRechargeInfo() = flow<Resource<RechargeInfo>> {
        emit(Resource.Loading())

        try {
            // Inside apply, isSuccessful, data, code and msg all refer to the response, and this
            // is the response itself.
            apiService.getRechargeInfo().apply {
                if (isSuccessful) {
                    emit(Resource.Success(data))
                } else {
                    throw ApiException(code, msg)
                }
            }
        } catch (e: Exception) {
            emit(Resource.Error(e))
        }
    }


    fun recharge(money: String, thumb: String) = flow<Resource<Body<*>>> {
        emit(Resource.Loading())

        val userId = userDao.getUserId()
        try {
            // Throwing here rather than emitting lets the single catch below report a missing user
            // as Error.
            if (userId == null)
                throw ApiException(9999, "未登录")

            apiService.recharge(userId, money, thumb).apply {
                if (isSuccessful) {
                    emit(Resource.Success(this))
                } else {
                    throw ApiException(code, msg)
                }
            }
        } catch (e: Exception) {
            emit(Resource.Error(e))
        }
    }

    /**
     * bankName and bankDesc are nullable and forwarded as given. type is passed through unchanged.
     */
    fun addWithdrawAccount(type: Int, account: String, name: String, bankName: String?, bankDesc: String?) = flow<Resource<Body<*>>> {
        emit(Resource.Loading())

        val userId = userDao.getUserId()
        try {
            if (userId == null)
                throw ApiException(9999, "未登录")

            apiService.addWithdrawAccount(userId, type, account, name, bankName, bankDesc).apply {
                if (isSuccessful) {
                    emit(Resource.Success(this))
                } else {
                    throw ApiException(code, msg)
                }
            }
        } catch (e: Exception) {
            emit(Resource.Error(e))
        }
    }

    /**
     * id picks the stored account to change. The other fields match addWithdrawAccount.
     */
    fun editWithdrawAccount(id: Int, type: Int, account: String, name: String, bankName: String?, bankDesc: String?) = flow<Resource<Body<*>>> {
        emit(Resource.Loading())

        val userId = userDao.getUserId()
        try {
            if (userId == null)
                throw ApiException(9999, "未登录")

            apiService.editWithdrawAccount(userId, id, type, account, name, bankName, bankDesc).apply {
                if (isSuccessful) {
                    emit(Resource.Success(this))
                } else {
                    throw ApiException(code, msg)
                }
            }
        } catch (e: Exception) {
            emit(Resource.Error(e))
        }
    }

    // Flows that load withdrawal info, bind a bank card, and set or edit the payment password,
    // each emitting loading, then success or error.
    fun getWithdrawInfo(): Flow<Resource<WithdrawInfoResponse>> = flow {
        emit(Resource.Loading(null))
        val userId = userDao.getUserId()
        try {
            // The missing-user case and any non-zero code are both thrown and end as Error.
            // Success carries the whole WithdrawInfoResponse.
            if (userId == null) throw ApiException(9999, "未登录")
            val response = apiService.getWithdrawInfo(userId)
            if (response.code != 0) throw ApiException(response.code, response.msg)
            emit(Resource.Success(response))
        } catch (e: Exception) {
            emit(Resource.Error(e))
        }
    }

    // 绑定银行卡
    fun bindBankCard(bankCard: String): Flow<Resource<Body<*>>> = flow {
        emit(Resource.Loading(null))
        val userId = userDao.getUserId()
        try {
            if (userId == null) throw ApiException(9999, "未登录")
            // Success requires code 0 exactly, and the whole body is emitted.
            val response = apiService.bindBankCard(userId, bankCard)
            if (response.code != 0) throw ApiException(response.code, response.msg)
            emit(Resource.Success(response))
        } catch (e: Exception) {
            emit(Resource.Error(e))
        }
    }

    // 设置支付密码
    fun setPayPwd(payPwd: String): Flow<Resource<Body<*>>> = flow {
        emit(Resource.Loading(null))
        val userId = userDao.getUserId()
        try {
            if (userId == null) throw ApiException(9999, "未登录")
            // Same code == 0 rule as bindBankCard.
            val response = apiService.setPayPwd(userId, payPwd)
            if (response.code != 0) throw ApiException(response.code, response.msg)
            emit(Resource.Success(response))
        } catch (e: Exception) {
            emit(Resource.Error(e))
        }
    }

    // 修改支付密码
    fun editPayPwd(oldPayPwd: String, newPayPwd: String): Flow<Resource<Body<*>>> = flow {
        emit(Resource.Loading(null))
        val userId = userDao.getUserId()
        try {
            if (userId == null) throw ApiException(9999, "未登录")
            // Both passwords are sent to the server as given.
            val response = apiService.editPayPwd(userId, oldPayPwd, newPayPwd)
            if (response.code != 0) throw ApiException(response.code, response.msg)
            emit(Resource.Success(response))
        } catch (e: Exception) {
            emit(Resource.Error(e))
        }
    }

    // Provides flows for fetching weekly classes, fetching group details, renaming a group
    // and leaving a group, each emitting loading, then success or error resources.
    fun getWeeklyClasses(): Flow<Resource<List<VideoClass>>> {
        // Success is judged by code == 0 and carries ret.data.
        return flow {
            emit(Resource.Loading())
            try {
                val ret = apiService.getWeeklyClasses()
                if (ret.code == 0) {
                    emit(Resource.Success(ret.data))
                } else {
                    throw ApiException(ret.code, ret.msg)
                }
            } catch (e: Exception) {
                emit(Resource.Error(e))
            }
        }
    }

    /**
     * The suspend modifier only makes callers be in a coroutine. The request inside still runs on
     * collection, not when this function returns.
     */
    suspend fun getGroupDetailByGroupId(groupId: String): Flow<Resource<GroupItem>> {
        return flow {
            emit(Resource.Loading())
            try {
                val ret = apiService.getGroupDetailByGroupId(groupId)
                if (ret.isSuccessful) {
                    emit(Resource.Success(ret.data))
                } else {
                    throw ApiException(ret.code, ret.msg)
                }
            } catch (e: Exception) {
                emit(Resource.Error(e))
            }
        }
    }


    /**
     * No user id is involved. Only groupId and the new name are sent.
     */
    suspend fun editGroupName(groupId: String, groupName: String): Flow<Resource<Body<*>>> =
        flow {
            emit(Resource.Loading())
            try {
                val ret = apiService.editGroupName(groupId, groupName)
                if (ret.isSuccessful) {
                    emit(Resource.Success(ret))
                } else {
                    throw ApiException(ret.code, ret.msg)
                }
            } catch (e: Exception) {
                emit(Resource.Error(e))
            }
        }

    /**
     * The stored id is converted with toString before it is passed to exitGroup.
     */
    suspend fun exitGroup(groupId: String): Flow<Resource<Body<*>>> =
        flow {
            emit(Resource.Loading())
            // Failures while reading the user id are not turned into an error resource
            val userId = userDao.getUserId()
            try {
                if (userId == null) {
                    throw ApiException(9999, "未登录")
                } else {
                    val ret = apiService.exitGroup(groupId,userId.toString())
                    if (ret.isSuccessful) {
                        emit(Resource.Success(ret))
                    } else {
                        throw ApiException(ret.code, ret.msg)
                    }
                }
            }catch (e:Exception){
                emit(Resource.Error(e))
            }
        }

    /**
     * Only groupId is sent and no user id is read. Success carries the whole body.
     */
    suspend fun disbandGroup(groupId: String): Flow<Resource<Body<*>>> = flow {
        emit(Resource.Loading(null))
        try {
            val response = apiService.disbandGroup(groupId)
            if (response.isSuccessful) {
                emit(Resource.Success(response))
            } else {
                throw ApiException(response.code, response.msg)
            }
        } catch (e: Exception) {
            emit(Resource.Error(e))
        }
    }


    /**
     * Success carries response.data, the timeline list.
     */
    suspend fun getTimeLines(): Flow<Resource<List<TimeLineItem>>> = flow {
        emit(Resource.Loading(null))
        try {
            val response = apiService.getTimeLines()
            if (response.isSuccessful) {
                emit(Resource.Success(response.data))
            } else {
                throw ApiException(response.code, response.msg)
            }
        } catch (e: Exception) {
            emit(Resource.Error(e))
        }

    }


    // Emits the combined unread count of both notification lists, or 0 if a request fails.
    // Emits nothing when no user is stored.
    fun getBadgeNum(): Flow<Int> = flow {
        // Worked example: 3 unread notifications plus 2 of the user's own give 5. Both requests
        // share one try, so if the second one throws after the first succeeded, 0 is emitted
        // rather than 3.
        val userId = userDao.getUserId()?:return@flow
        var unread = 0
        try {
            val notifications: NotificationBody<*> = apiService.getNotifications(userId)
            unread += notifications.count
            unread += apiService.getMyNotifications(userId).count
            emit(unread)
        } catch (e: Exception) {
            emit(0)
        }
    }

    /**
     * Clears only the local badge table through BadgeDao. No API call is made.
     */
    suspend fun clearBadgeNum() {
        badgeDao.clearBadge()
    }

    /**
     * Success carries the whole SearchResponse.
     */
    fun searchClassOrLecturer(keyword: String): Flow<Resource<SearchResponse>> = flow{
        emit(Resource.Loading(null))
        try {
            val response = apiService.searchClassOrLecturer(keyword)
            if (response.isSuccessful) {
                emit(Resource.Success(response))
            } else {
                throw ApiException(response.code, response.msg)
            }
        } catch (e: Exception) {
            emit(Resource.Error(e))
        }
    }

    /**
     * The when has a single condition. Anything other than a successful body is thrown as
     * ApiException and caught.
     */
    fun getLecturers(): Flow<Resource<List<LecturerItem>>> = flow {
        emit(Resource.Loading())
        try {
            val data = apiService.getLecturers()
            when {
                data.isSuccessful() -> emit(Resource.Success(data.data))
                else -> throw ApiException(data.code, data.msg)
            }
        } catch (e: Exception) {
            emit(Resource.Error(e))
        }
    }

    /**
     * Success carries the whole LecturerDetailResponse body.
     */
    fun getLecturerDetail(id: Int): Flow<Resource<LecturerDetailResponse>> = flow {
        emit(Resource.Loading())
        try {
            val data = apiService.getLecturerDetail(id)
            when {
                data.isSuccessful() -> emit(Resource.Success(data))
                else -> throw ApiException(data.code, data.msg)
            }
        } catch (e: Exception) {
            emit(Resource.Error(e))
        }
    }

    /**
     * Before emitting, each item gets its slice angles and, when it has an image, a bitmap loaded
     * through the image loader.
     */
    fun getTurntableItems(): Flow<Resource<List<TurntableItem>>> = flow {
        emit(Resource.Loading())
        try {
            val data = apiService.getTurntableItems()
            when {
                data.isSuccessful() -> {
                    data.data.run {
                        // Split the wheel into equal slices, the first one centred on 0 degrees
                        val angle = 360F / size
                        // With 8 items the angle is 45, so slice 1 spans -22.5 to 22.5 and slice 2
                        // spans 22.5 to 67.5. With an empty list forEach never runs.
                        var start = -angle / 2
                        forEach {
                            it.minAngle = start
                            it.maxAngle = start + angle
                            start += angle
                            // Angles are set before this skip, so items without an image still get
                            // their slice.
                            if (it.img.isNullOrEmpty()) return@forEach
                            // execute suspends until the image request finishes. The request asks
                            // for a size of 72.
                            val loader = Coil.imageLoader(HMApplication.context)
                            val request: ImageRequest =
                                ImageRequest.Builder(HMApplication.context)
                                    .data("http://api.example/" + it.img)
                                    .size(72).build()
                            val result: Drawable? = loader.execute(request).drawable
                            // The bitmap stays null when the result has no drawable.
                            it.bitmap = result?.toBitmap()
                        }
                    }
                    // The list emitted is the same data.data list whose items were changed in
                    // place above.
                    emit(Resource.Success(data.data))
                }
                else -> throw ApiException(data.code, data.msg)
            }
        } catch (e: Exception) {
            emit(Resource.Error(e))
        }
    }

    /**
     * The result type is String?, so a successful body may still carry null.
     */
    fun getTurntableBg(): Flow<Resource<String?>> = flow {
        emit(Resource.Loading())
        try {
            val data = apiService.getTurntableBg()
            when {
                data.isSuccessful() -> emit(Resource.Success(data.data))
                else -> throw ApiException(data.code, data.msg)
            }
        } catch (e: Exception) {
            emit(Resource.Error(e))
        }
    }

    /**
     * 抽奖
     */
    fun lotteryDraw(): Flow<Resource<LotteryResult>> = flow {
        emit(Resource.Loading(null))
        // Errors while reading the user id are not reported as Resource.Error
        val storedUserId = userDao.getUserId()
        try {
            // A missing user is thrown inside the try and emitted as Error(ApiException 9999).
            val userId = storedUserId ?: throw ApiException(9999, "未登录")
            val response = apiService.lotteryDraw(userId)
            // Whatever response arrives is emitted as Success without a code check. Only
            // exceptions and a missing user produce Error.
            emit(Resource.Success(response))
        } catch (e: Exception) {
            emit(Resource.Error(e))
        }
    }

    /**
     * 中奖后提交收货地址
     */
    fun submitLotteryAddress(
        name: String,
        contactMethod: String,
        address: String,
        id: String
    ): Flow<Resource<Body<Unit>>> = flow {
        emit(Resource.Loading(null))
        try {
            // The parameters are declared as (name, contactMethod, address, id) but passed as (id,
            // name, contactMethod, address). No user id is read.
            val response = apiService.submitLotteryAddress(id, name, contactMethod, address)
            if (response.isSuccessful) {
                emit(Resource.Success(response))
            } else {
                throw ApiException(response.code, response.msg)
            }
        } catch (e: Exception) {
            emit(Resource.Error(e))
        }
    }

    /**
     * 获取国家区号列表
     */
    fun getCountryCodes(): Flow<Resource<List<CountryCodeItem>>> = flow {
        emit(Resource.Loading(null))
        try {
            val response = apiService.getCountryCodes()
            // Success carries response.data, the country code list.
            if (response.isSuccessful) {
                emit(Resource.Success(response.data))
            } else {
                throw ApiException(response.code, response.msg)
            }
        } catch (e: Exception) {
            emit(Resource.Error(e))
        }
    }
}
