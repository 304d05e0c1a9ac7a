/*
 * Installs an app-wide uncaught-exception handler at startup. It passes every uncaught exception
 * on to the default handler that was registered before it.
 */
package com.calvetro.fileexplorer.app;

import androidx.multidex.MultiDexApplication;

public class FileExplorer extends MultiDexApplication
{
    @Override
    public void onCreate()
    {
        super.onCreate();
        Thread.setDefaultUncaughtExceptionHandler(new CustomExceptionHandler());
    }

    public class CustomExceptionHandler implements Thread.UncaughtExceptionHandler
    {
        private final Thread.UncaughtExceptionHandler defaultHandler;

        public CustomExceptionHandler()
        {
            // This runs before onCreate installs the new instance, so it stores the earlier
            // handler and not itself; reversing the order would make the handler call itself.
            this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        }

        @Override
        public void uncaughtException(Thread thread, Throwable ex)
        {
            this.defaultHandler.uncaughtException(thread, ex);
        }
    }
}
