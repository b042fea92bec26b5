package com.lorratec.study.repository

import com.lorratec.study.api.ApiException
import com.lorratec.study.api.ApiService
import com.lorratec.study.vo.AlbumTagEntity
import com.lorratec.study.vo.SortItem
import com.lorratec.study.vo.SubjectDetail
import com.lorratec.study.vo.SubjectSortDetail
import com.torlavia.base.vo.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CommonRepository @Inject constructor(
    private val apiService: ApiService,
) : BaseRepository() {

    /** 获取专辑详情 */
    fun getSubjectDetail(subjectId: String): Flow<Resource<SubjectDetail>> {
        return flow {
            // Loading is always emitted first, so collectors see it before Success or Error. Each
            // new collection sends the request again.
            emit(Resource.Loading(null))
            try {
                val detail = apiService.getSubjectDetail(subjectId)
                if (detail.code == 0) {
                    emit(Resource.Success(detail))
                } else {
                    // Thrown inside the try, so the catch below turns a non-zero code into the
                    // same Error as a failed request.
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
                if (resp.isSuccessful()) {
                    emit(Resource.Success(resp.data))
                } else {
                    // A failed response becomes Error without throwing, matching the
                    // throw-and-catch result above.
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
                if (resp.code == 0) {
                    val tagList = ArrayList<AlbumTagEntity>()
                    // Builds one flat list: a header entry (third value 0) comes before its tags,
                    // and each tag's third value equals its header's id. With two items in listA
                    // and one in listB, the list has 5 entries, with headers at indexes 0 and 3.
                    tagList.add(AlbumTagEntity(1, "人群", 0, false, 0))
                    resp.listA.forEach {
                        tagList.add(AlbumTagEntity(it.id, it.name, 1, false, 1))
                    }
                    tagList.add(AlbumTagEntity(2, "场景", 0, false, 0))
                    resp.listB.forEach {
                        tagList.add(AlbumTagEntity(it.id, it.name, 2, false, 1))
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

}
