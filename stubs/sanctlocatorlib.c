/*
 * Stand-in for the native library sanctlocatorlib: each lookup answers from the variable that
 * names the folder on Windows, or NULL when it is unset or the CSIDL unknown.
 */
#include <jni.h>
#include <stdlib.h>

static jstring fromEnv(JNIEnv *env, const char *name)
{
	const char *value = getenv(name);
	return value ? (*env)->NewStringUTF(env, value) : NULL;
}

JNIEXPORT jstring JNICALL Java_com_tormevo_sanctuary_locator_service_DirectoryLocatorService_GetHomeDir(JNIEnv *env, jobject self)
{
	return fromEnv(env, "USERPROFILE");
}

JNIEXPORT jstring JNICALL Java_com_tormevo_sanctuary_locator_service_DirectoryLocatorService_FindCommonAppsDir(JNIEnv *env, jobject self)
{
	return fromEnv(env, "ALLUSERSPROFILE");
}

JNIEXPORT jstring JNICALL Java_com_tormevo_sanctuary_locator_service_DirectoryLocatorService_FindCurrentUserAppsDir(JNIEnv *env, jobject self)
{
	return fromEnv(env, "APPDATA");
}

JNIEXPORT jstring JNICALL Java_com_tormevo_sanctuary_locator_service_DirectoryLocatorService_GetFolderPath(JNIEnv *env, jobject self, jint csidl)
{
	switch(csidl)
	{
		case 0x1a: return fromEnv(env, "APPDATA");
		case 0x1c: return fromEnv(env, "LOCALAPPDATA");
		case 0x23: return fromEnv(env, "ALLUSERSPROFILE");
		case 0x28: return fromEnv(env, "USERPROFILE");
		default: return NULL;
	}
}
