/*
 * Gives callers one place to get the home, message and user repositories. Each method passes the
 * context straight to that repository's get, which is how asyncPost gets the user repository for
 * the update check.
 */
package com.ralvanix.fish.managers

import android.content.Context
import com.ralvanix.fish.http.repository.HomeRepository
import com.ralvanix.fish.http.repository.MessageRepository
import com.ralvanix.fish.http.repository.UserRepository

object Injection {

    fun provideHomeRepository(context: Context): HomeRepository {
        return HomeRepository.get(context)
    }

    fun provideMessageRepository(context: Context): MessageRepository {
        return MessageRepository.get(context)
    }

    fun provideUserRepository(context: Context): UserRepository {
        return UserRepository.get(context)
    }

}
