/*
 * Empty utility class with no fields or methods.
 */
package com.calvetro.fileexplorer.utils;

public class CrashUtils
{
}
