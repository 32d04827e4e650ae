/*
 * Retrofit declaration of the home list request: an encrypted body is POSTed to /home/list and the
 * reply arrives as an Observable of a wrapped HomeListModel list.
 */
package com.ralvanix.fish.http.reqservice

import com.ralvanix.fish.entity.HomeListModel
import com.ralvanix.fish.models.ReqEncryptBody
import com.ralvanix.fish.models.ResultModel
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST

interface HomeService {

    /**
     * 首页
     */
    @POST("/home/list")
    fun getHomeList(@Body body: ReqEncryptBody): Observable<ResultModel<List<HomeListModel>>>

}
