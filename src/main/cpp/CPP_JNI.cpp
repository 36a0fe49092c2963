#include <jni.h>
#include <cstdlib>

/*
 * MAIN.DoTerminal(String command) 的原生端
 * 交給 shell 執行指令，等它結束後才回傳
 * */
extern "C" JNIEXPORT void JNICALL Java_MAIN_DoTerminal(JNIEnv *env, jobject, jstring command)
{
    const char *cmd = env->GetStringUTFChars(command, nullptr);
    std::system(cmd);
    env->ReleaseStringUTFChars(command, cmd);
}
