/*
 * Stand-in for the app's REST server (not the real server): a small working replacement on the
 * JDK's HttpServer and Gson, listening on 127.0.0.1. It serves every endpoint the app calls (paths
 * as in service/Apis_latest) from state loaded from seed.json at each start, and the files (face
 * templates, photos, recordings, uploads) it hands out by absolute URL under files/.
 */
package standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Stream;

public class StandInServer {
    private interface Handler {
        Object handle(Request r) throws IOException;
    }

    private final HttpServer http;
    private final ExecutorService executor;
    private final Path folder;
    private final State state;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private volatile boolean verbose;

    private StandInServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        folder = Files.createTempDirectory("standin-server");
        state = State.load(folder.resolve("files"), "http://127.0.0.1:" + http.getAddress().getPort() + "/");
        Accounts a = new Accounts(state);
        Lists l = new Lists(state);
        Changes c = new Changes(state);
        route("GET volunteer/get_frkey", a::frKey);
        route("GET volunteer/volunteertype", a::roles);
        route("POST volunteer/getvolunteermobile", a::volunteerMobile);
        route("POST volunteer/userverification", a::userVerification);
        route("POST volunteer/otpverification", a::otpVerification);
        route("GET volunteer/getcoordinatorinfo", a::coordinatorInfo);
        route("POST volunteer/upload_voluneeraadhar_consent", a::volunteerConsent);
        route("POST volunteer/login", a::login);
        route("GET volunteer/logoutuser", a::logout);
        route("POST coordinator/pin_update", a::pinUpdate);
        route("POST volunteer/getfailedattemptscontactdetails", a::failedAttemptsContact);
        route("GET volunteer/authenticatetcsinfo", a::authenticate);
        route("GET volunteer/paymentauthenticatetcsinfo", a::authenticate);
        route("GET volunteer/beneficiaries_list", l::beneficiaries);
        route("GET volunteer/payment_details", l::paymentDetails);
        route("GET volunteer/pensioner_payment_details", l::pensionerPayments);
        route("GET volunteer/pension_type_verified", l::dashboard);
        route("GET volunteer/getinvalidenrollments", l::invalidEnrollments);
        route("GET coordinator/getbenificiary_using_pensionid", l::portability);
        route("GET volunteer/feedbackoptions", l::feedbackOptions);
        route("GET volunteer/getsupportnumbers", l::supportNumbers);
        route("GET coordinator/feedback_list", l::feedbackList);
        route("GET volunteer/download_volunteer_file", l::datFiles);
        route("GET volunteer/update_dat_status", l::updateDatStatus);
        route("POST coordinator/enabledatdownload", l::enableDatDownload);
        route("POST volunteer/save_offline_verification", c::saveVerification);
        route("POST volunteer/offlinelineenrollmentidentifyimage", c::identifyImages);
        route("POST volunteer/upload_aadhar_consent", c::pensionerConsent);
        route("POST volunteer/statedatfileenroll", c::enrolOne);
        route("POST coordinator/offlinelineenrollment", c::enrolOffline);
        route("POST volunteer/enrollmentcomments", c::comment);
        route("POST volunteer/updatepensionermobile", c::pensionerMobile);
        route("POST coordinator/report_identification", c::report);
        route("POST coordinator/pensionfeedback", c::feedback);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::exchange);
    }

    private void route(String methodAndPath, Handler handler) {
        routes.put(methodAndPath, handler);
    }

    /** Starts a server on 127.0.0.1 with a fresh copy of the seed state; port 0 picks a free port. */
    public static StandInServer start(int port) throws IOException {
        StandInServer server = new StandInServer(port);
        server.http.start();
        return server;
    }

    /** e.g. "http://127.0.0.1:54321/" (with the trailing slash Retrofit needs). */
    public String baseUrl() {
        return state.baseUrl;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** Stops listening and deletes the server's folder (uploads included). */
    public void stop() {
        http.stop(0);
        executor.shutdownNow();
        try (Stream<Path> paths = Files.walk(folder)) {
            paths.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        } catch (IOException e) {
            // nothing left to clean
        }
    }

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            String method = ex.getRequestMethod();
            byte[] body = Request.readAll(ex.getRequestBody());
            if (verbose) {
                System.out.println(method + " /" + path);
            }
            if (path.startsWith("files/") && method.equals("GET")) {
                sendFile(ex, path.substring("files/".length()));
                return;
            }
            Handler handler = routes.get(method + " " + path);
            if (handler == null) {
                send(ex, 404, "application/json; charset=utf-8", gson.toJson(Accounts.failed("Not found: " + method + " /" + path)).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Request request = new Request(ex.getRequestURI().getRawQuery(), ex.getRequestHeaders().getFirst("Content-Type"), body);
            Object reply;
            synchronized (state) {
                reply = handler.handle(request);
            }
            send(ex, 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException | IOException e) {
            e.printStackTrace();
            JsonObject error = Accounts.failed("Server error: " + e);
            send(ex, 500, "application/json; charset=utf-8", gson.toJson(error).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void sendFile(HttpExchange ex, String rel) throws IOException {
        Path file = state.files.resolve(rel).normalize();
        if (!file.startsWith(state.files) || !Files.isRegularFile(file)) {
            send(ex, 404, "application/json; charset=utf-8", gson.toJson(Accounts.failed("No such file")).getBytes(StandardCharsets.UTF_8));
            return;
        }
        String name = file.getFileName().toString();
        String type = name.endsWith(".png") ? "image/png" : name.endsWith(".jpeg") || name.endsWith(".jpg") ? "image/jpeg"
                : name.endsWith(".mp3") ? "audio/mpeg" : name.endsWith(".html") ? "text/html; charset=utf-8" : "application/octet-stream";
        send(ex, 200, type, Files.readAllBytes(file));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** Port from args[0], else the system property server.port, else 8080. Runs until stopped. */
    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("server.port", "8080"));
        StandInServer server = start(port);
        server.verbose = true;
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println("Stand-in REST server at " + server.baseUrl() + " (Ctrl-C stops it)");
        new CountDownLatch(1).await();
    }
}
