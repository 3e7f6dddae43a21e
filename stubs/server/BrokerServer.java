// Starts and stops the stand-in for the broker's server (stubs/server/server.js, runs on this machine)
// from a JVM, e.g. a JUnit test's @BeforeClass/@AfterClass, through start.sh and stop.sh beside it.
// The JVM that talks to it needs the flags of jvmFlags() from its start (surefire argLine), since
// jdk.net.hosts.file and javax.net.ssl.trustStore are read once; start.sh keeps the certificate
// between starts, so a JVM may stop and start the server again.
package server;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BrokerServer {

    private BrokerServer() {
    }

    /** stubs/server, found from the working directory (the project root under Maven). */
    public static File dir() {
        String own = System.getProperty("broker.server.dir");
        if (own != null) return new File(own);
        File d = new File(System.getProperty("user.dir"));
        while (d != null) {
            File f = new File(d, "stubs/server/server.js");
            if (f.isFile()) return f.getParentFile();
            d = d.getParentFile();
        }
        throw new IllegalStateException("stubs/server/server.js not found above " + System.getProperty("user.dir"));
    }

    /** Runs start.sh: installs what it needs, makes certificate, hosts file and trust store, starts the server. */
    public static void start() {
        run("start.sh");
    }

    /** Runs stop.sh: stops the server that start.sh started. */
    public static void stop() {
        run("stop.sh");
    }

    /** The JVM flags (hosts file, trust store) that start.sh wrote. */
    public static String jvmFlags() {
        try {
            return new String(Files.readAllBytes(new File(dir(), "run/jvm-flags.txt").toPath()), StandardCharsets.UTF_8).trim();
        } catch (IOException e) {
            throw new IllegalStateException("run start.sh first", e);
        }
    }

    /** The last code that common/send/sms/code issued for this phone (the server's "inbox"), or null. */
    public static String smsCode(String areaCode, String mobile) {
        return lastCode("areaCode=" + areaCode + "&mobile=" + mobile);
    }

    /** The password that user/forgot/pwd/email "mailed" to this address, or null. */
    public static String mailedPassword(String email) {
        return lastCode("email=" + email);
    }

    private static String lastCode(String query) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("https://relay.primary.example/stub/sms?" + query).openConnection();
            if (c.getResponseCode() != 200) return null;
            try (InputStream in = c.getInputStream()) {
                Matcher m = Pattern.compile("\"code\":\"([^\"]*)\"").matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                return m.find() ? m.group(1) : null;
            }
        } catch (IOException e) {
            throw new IllegalStateException("broker stand-in not reachable (JVM flags: " + jvmFlags() + ")", e);
        }
    }

    private static void run(String script) {
        try {
            Process p = new ProcessBuilder("bash", new File(dir(), script).getPath()).inheritIO().start();
            int rc = p.waitFor();
            if (rc != 0) throw new IllegalStateException(script + " exited with " + rc);
        } catch (IOException e) {
            throw new IllegalStateException(script + " could not run", e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException(script + " interrupted", e);
        }
    }
}
