/*
 * Wraps the TestLogin Retrofit client in blocking calls for tests: each method runs its request
 * inside runBlocking and passes the caller's auth header, to create, log in or delete test users.
 */
package no.renrolor.innlogging.testutil.user

import java.net.URLEncoder
import kotlinx.coroutines.runBlocking
import no.renrolor.innlogging.core.tokens.Tokens
import no.renrolor.innlogging.library.infrastructure.ServiceCreator
import no.renrolor.innlogging.testutil.user.api.TestLogin
import no.renrolor.innlogging.testutil.user.api.TestLoginBody
import no.renrolor.innlogging.testutil.user.model.User

class TestUserService(baseUrl: String) {
   private val client = ServiceCreator.createGenericRetrofit(baseUrl).create(TestLogin::class.java)

   fun createOrGetExistingUser(
      requirements: List<String> = emptyList(),
      authHeader: String
   ): User = runBlocking {

      // Email, password and first name are fixed, so every call sends the same account;
      // requirements are joined with commas, and an empty list gives an empty string.
      val body = TestLoginBody(
         email = "test.user@test.example",
         password = "PASSWORD_PLACEHOLDER",
         firstName = "Testern",
         termsAddonsCsv = requirements.joinToString(
            ","
         )
      )

      client.createUserWithChildProfileConsent(
         body = body,
         authHeader = authHeader
      )
   }

   fun createRandomUser(authHeader: String): User = runBlocking {
      client.createUser(authHeader)
   }

   fun deleteAllUsers(authHeader: String): Unit = runBlocking {
      client.deleteAllUsers(authHeader)
   }

   fun deleteUser(userId: String, authHeader: String): Unit = runBlocking {
      client.deleteUser(userId, authHeader)
   }

   fun loginUser(user: User, authHeader: String): Tokens = runBlocking {
      client.loginUser(
         username = user.email,
         password = URLEncoder.encode(user.password, "UTF-8"),
         authHeader = authHeader
      )
   }
}
