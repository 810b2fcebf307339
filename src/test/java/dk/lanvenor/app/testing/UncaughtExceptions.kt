package dk.lanvenor.app.testing

/**
 * On a device the platform's default handler ends an app's process on an uncaught exception; in the
 * test JVM there is none, so Crashlytics' handler (installed by App.onCreate) calls System.exit(1)
 * and the test JVM dies ("forked VM terminated without saying goodbye"). It happens as soon as an
 * activity resumes: Firebase Sessions' SessionLifecycleClient sends to SessionLifecycleService,
 * which Robolectric binds with a null binder (NPE in Messenger.send on a Firebase background
 * thread). Call after the app is created (e.g. in @Before): background exceptions are printed
 * instead.
 */
fun printUncaughtExceptions() {
    Thread.setDefaultUncaughtExceptionHandler { thread, e ->
        System.err.println("Uncaught in ${thread.name}: $e")
    }
}
