// Stand-in for CipherSo (net.idik.lib.cipher.so): the maker's hidden values are not decoded; each is read from a system property (cipher.<name>) that points at this machine.
package net.idik.lib.cipher.so;

public class CipherClient {
    public static String httpWeb() {
        return System.getProperty("cipher.httpWeb", "http://127.0.0.1/");
    }

    public static String abcs() {
        return System.getProperty("cipher.abcs", "");
    }
}
