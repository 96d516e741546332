/*
 * Picks a request type from the login state and enqueues a priority-1 request of that type.
 */
package app.cookie2

val stateCheckLambda: StateCheckLambda = {
   val accessToken =
           managerInstance.loginAccessToken.getAccessToken(context)

   val isLoggedIn = managerInstance.loginAccessToken
           .isLoggedIn(context)

   val type =
           when {
              // A missing or empty token gives 2 before login is checked, so a logged-in user
              // without a token still gets 2.
              accessToken.isNullOrEmpty() ->
                 2

              isLoggedIn ->
                 0

              else ->
                 1
           }

   managerInstance.enqueueRequest(
           RequestQueueElement(
                   context = context,
                   type = type,
                   priority = 1
           )
   )
}
