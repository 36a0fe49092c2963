/*
 * 除草裝置的序列埠工具，由 WeedAction 透過 MAIN.DoTerminal 執行
 * 用法：mono JNI_SERIAL.exe <序列埠> <鮑率> <訊息>
 * 以 stty 設定鮑率與 raw 模式，再寫入訊息並以 \r 結尾
 * (mono 的 SerialPort 在偽終端上設定 DTR 會失敗，所以用串流直接寫)
 * */
using System.Diagnostics;
using System.IO;
using System.Text;

class JNI_SERIAL
{
    static int Main(string[] args)
    {
        Process stty = Process.Start(new ProcessStartInfo("stty", "-F \"" + args[0] + "\" " + args[1] + " raw") { UseShellExecute = false });
        stty.WaitForExit();
        if (stty.ExitCode != 0) return stty.ExitCode;
        using (FileStream port = new FileStream(args[0], FileMode.Open, FileAccess.Write))
        {
            byte[] message = Encoding.ASCII.GetBytes(args[2] + "\r");
            port.Write(message, 0, message.Length);
        }
        return 0;
    }
}
