/*
 * Holds a user's editable profile fields and sends the full set to UserRepository whenever one of
 * them changes. Each setter drops a value equal to the stored one, stores the new value and calls
 * editUserInfo, which publishes every emitted Resource and calls getUserInfo on Success.
 * getUserInfo writes the server's values straight into the backing fields, so refilling them never
 * triggers another edit. A camera image path is kept separately and is not part of the edit
 * request.
 */
package com.lorratec.study.vm

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.lorratec.study.HMApplication
import com.lorratec.study.api.Body
import com.lorratec.study.repository.UserRepository
import com.lorratec.study.utils.FileUtil
import com.lorratec.study.vo.UserInfoForPerson
import com.torlavia.base.vo.Resource
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

@HiltViewModel
class PersonalViewModel @Inject constructor(private val userRepository: UserRepository): ViewModel() {


    /**
     * Stays null until setImagePathByCamera runs, so getImagePathByCamera may return null.
     */
    private val _imagePathByCamera = MutableLiveData<String>()
    val path: LiveData<String> = _imagePathByCamera

    fun setImagePathByCamera(path: String) {
        _imagePathByCamera.value = path
    }

    fun getImagePathByCamera(): String? = _imagePathByCamera.value

    /**
     * Each field stays null until getUserInfo succeeds or its setter runs, and editUserInfo passes
     * nulls to the repository unchanged.
     */
    private val _base64LiveData = MutableLiveData<String>()
    private val _usernameLiveData = MutableLiveData<String>()
    private val _sexLiveData = MutableLiveData<String>()
    private val _birthdayLiveData = MutableLiveData<String>()
    private val _provinceIdLiveData = MutableLiveData<String>()
    private val _cityIdLiveData= MutableLiveData<String>()
    private val _countyIdLiveData = MutableLiveData<String>()
    private val _sayWordLiveData= MutableLiveData<String>()
    private val _emailLiveData = MutableLiveData<String>()

    private val _editResultLiveData = MutableLiveData<Resource<Body<*>>>()
    val editResultLiveData: LiveData<Resource<Body<*>>> = _editResultLiveData

    private val _userInfoLiveData = MutableLiveData<Resource<UserInfoForPerson>>()
    val userInfoLiveData: LiveData<Resource<UserInfoForPerson>> = _userInfoLiveData

    /**
     * Uses the application context, so callers need no activity.
     */
    fun toast(text: String) {
        Toast.makeText(HMApplication.context, text, Toast.LENGTH_SHORT).show()
    }

    fun setBase64(base64: String) {
        // TextUtils.equals compares content and treats two nulls as equal, so calling setBase64
        // twice with the same string sends one request, not two.
        if (TextUtils.equals(_base64LiveData.value, base64)) return
        _base64LiveData.value = base64
        editUserInfo()
    }

    fun setUsername(username: String) {
        if (TextUtils.equals(_usernameLiveData.value, username)) return
        _usernameLiveData.value = username
        editUserInfo()
    }

    fun setSex(sex: String) {
        if (TextUtils.equals(_sexLiveData.value, sex)) return
        _sexLiveData.value = sex
        editUserInfo()
    }

    fun setBirthday(birthday: String) {
        if (TextUtils.equals(_birthdayLiveData.value, birthday)) return
        _birthdayLiveData.value = birthday
        editUserInfo()
    }

    fun setCity(provinceId: String, cityId: String, countyId: String) {
        // Returns early only when all three ids match, so changing just the county id still
        // resends province, city and county together.
        if (TextUtils.equals(_provinceIdLiveData.value, provinceId) && TextUtils.equals(_cityIdLiveData.value, cityId) &&
            TextUtils.equals(_countyIdLiveData.value, countyId)) return
        _provinceIdLiveData.value = provinceId
        _cityIdLiveData.value = cityId
        _countyIdLiveData.value = countyId
        editUserInfo()
    }

    fun setSayWord(sayWord: String) {
        if (TextUtils.equals(_sayWordLiveData.value, sayWord)) return
        _sayWordLiveData.value = sayWord
        editUserInfo()
    }

    fun setEmail(email: String) {
        if (TextUtils.equals(_emailLiveData.value, email)) return
        _emailLiveData.value = email
        editUserInfo()
    }

    /**
     * Every call sends all nine current values, not just the one that changed, so each field must
     * already hold the server's value for the others to be kept.
     */
    private fun editUserInfo() {
        viewModelScope.launch {
            userRepository.editUserInfo(
                base64 = _base64LiveData.value,
                username = _usernameLiveData.value,
                sex = _sexLiveData.value,
                birthday = _birthdayLiveData.value,
                provinceId = _provinceIdLiveData.value,
                cityId = _cityIdLiveData.value,
                countyId = _countyIdLiveData.value,
                sayWord = _sayWordLiveData.value,
                email = _emailLiveData.value
            ).collect { resource ->
                _editResultLiveData.value = resource
                // Reloading after a successful edit makes the stored fields match what the server
                // now holds.
                if(resource is Resource.Success) {
                    getUserInfo()
                }
            }
        }
    }

    fun getUserInfo() {
        viewModelScope.launch {
            userRepository.getUserInfoForPerson()
                .collect { resource ->
                    if(resource is Resource.Success) {
                        val userInfo =  resource.data
                        Glide
                            .with(HMApplication.context)
                            .asBitmap()
                            .load(userInfo.thumb)
                            .into(object : CustomTarget<Bitmap>(){
                                override fun onResourceReady(
                                    resource: Bitmap,
                                    transition: Transition<in Bitmap>?
                                ) {
                                    // Arrives after the other fields have been set, because Glide
                                    // loads the image asynchronously; writing the backing field
                                    // directly keeps this from starting an edit, and a failed load
                                    // leaves the previous base64 in place.
                                    _base64LiveData.value = FileUtil.bitmapToBase64(resource)
                                }

                                // Nothing to release here, because the bitmap is converted to a
                                // string as soon as it is ready.
                                override fun onLoadCleared(placeholder: Drawable?) {
                                }

                            })
                        // Null values become "", so a later setter compares against ""; for
                        // example, if the server sends a null email, setEmail("") returns early
                        // and sends no request.
                        _usernameLiveData.value = userInfo.username ?: ""
                        _sexLiveData.value = userInfo.sex ?: ""
                        _birthdayLiveData.value = userInfo.birthday ?: ""
                        _provinceIdLiveData.value = userInfo.provinceId ?: ""
                        _cityIdLiveData.value = userInfo.cityId ?: ""
                        _countyIdLiveData.value = userInfo.countyId ?: ""
                        _sayWordLiveData.value = userInfo.sayWord ?: ""
                        _emailLiveData.value = userInfo.email ?: ""
                    }
                    // Published for every resource, not only Success, and only after the fields
                    // are filled, so observers of a Success can read up-to-date values.
                    _userInfoLiveData.value  = resource
            }
        }
    }

}
