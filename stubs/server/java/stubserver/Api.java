/*
 * Stand-in for the app's own server API (the *.example hosts) and for the coin-price and geoid-file
 * hosts; it is no real service's code. Each endpoint reads the body the app sends (JSON wrapped as
 * {"rou654":[{...}]}, "login333", "signin258", "send665", "Kilo444", "rou855", "lotrack258", or
 * multipart) and answers the fields the app reads. Everything is kept in memory while the server
 * runs, and every figure is computed from what is held.
 *
 * Conventions of these answers: "error" 0 is success; an unknown user gives "error" -2, or -1
 * where the app's handler only tests -1; ids are the numeric user id the app keeps as "token".
 * Distances are km, times are seconds, points ("satori", "move") are km weighted by activity
 * (walk 1, run 1.5, bike 0.5, drive and still 0), and each track upload that adds points adds the
 * same amount of coins to the user's transactions, whose sum is the balance.
 * A user's team is the user's city; its manager is the member with the most points.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.ByteArrayOutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import stubserver.StubServer.Request;
import stubserver.StubServer.Response;

final class Api {

    static final DateTimeFormatter TS = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final ZoneId ZONE = ZoneId.systemDefault();
    /** Where the voice notes are served (the address the chat screen builds for its own notes). */
    static final String VOCALS = "https://backend.example/vocalfollowers/";
    /** Points per km: walk, run, bike, drive, still. */
    static final double[] POINTS_PER_KM = {1.0, 1.5, 0.5, 0.0, 0.0};

    static final class User {
        int id;
        String name, email, password, country, region, city, idCountry, sponsor, fbToken, bearer = "";
        String walletKey = "", birthday = "", avatar = "", resetCode = "", createdAt = "";
        double latitude, longitude, weight;
    }

    static final class Point {
        String createdAt;
        long ms;
        double lat, lng, precision, alt, step, velocity;
        int atti, chgAtti;
    }

    /** The totals of one recording (tracknr) of one user on one day, and its points. */
    static final class Session {
        int id, user, trackNr;
        String day;
        final double[] km = new double[5];        // walk, run, bike, drive, still
        final long[] ms = new long[5];            // walk, run, bike, drive, still
        final List<Point> points = new ArrayList<>();

        double score() {
            double s = 0;
            for (int i = 0; i < 5; i++) {
                s += km[i] * POINTS_PER_KM[i];
            }
            return s;
        }
    }

    static final class Meal {
        int user, kcal;
        String dateTime;
    }

    static final class DayRecord {
        int kcalTot, metab;
        double weight;
    }

    static final class Transaction {
        int user, type, code;
        double amount;
        String day, description, tournament = "", plBou = "";
    }

    /** owner shares its position with viewer until end. */
    static final class Follow {
        int owner, viewer, status;
        long start, end;
    }

    static final class Chat {
        int user, team, kind;
        String friend, room;
        long time;
    }

    static final class Vocal {
        int from;
        String to, name;
        int duration;
        long time;
    }

    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final List<Session> sessions = new ArrayList<>();
    private final List<Meal> meals = new ArrayList<>();
    private final Map<String, DayRecord> days = new HashMap<>();   // "user/day"
    private final List<Transaction> transactions = new ArrayList<>();
    private final List<Follow> follows = new ArrayList<>();
    private final List<Chat> chats = new ArrayList<>();
    private final List<Vocal> vocals = new ArrayList<>();
    private final Map<String, byte[]> files = new HashMap<>();      // path -> bytes
    private final Map<String, Integer> teams = new LinkedHashMap<>(); // city -> id_team
    private int nextUser = 1001, nextSession = 1;
    private byte[] geoid;

    // ---------------------------------------------------------------- dispatch

    synchronized Response handle(Request req) {
        String path = req.path;
        String name = path.substring(path.lastIndexOf('/') + 1);
        if ("GET".equals(req.method) || "HEAD".equals(req.method)) {
            if (path.equals("/api/v3/simple/price")) {
                return price(req.query);
            }
            if (name.equals("WW15MGH.DAC")) {
                return new Response(200, "application/octet-stream", geoid());
            }
            byte[] file = files.get(path.replaceFirst("^/+", ""));
            return file != null ? new Response(200, contentType(name), file) : notFound(path);
        }
        Body b = Body.parse(req);
        if (b == null) {
            return Response.json(400, err(-1, "body is not JSON"));
        }
        switch (name) {
            case "login2.php": return login(b);
            case "signin.php": return signin(b);
            case "checkuser.php": return ok(checkUser(b));
            case "resetPassword.php": return ok(resetPassword(b));
            case "insertrackOneShot.php": return ok(insertTrack(b));
            case "getdailytracks.php": return ok(dailyTracks(b));
            case "gethistory.php": return ok(monthDays(b));
            case "upday.php": return ok(upDay(b));
            case "getmove.php": return ok(getMove(b));
            case "uphome3.php": return ok(upHome(b));
            case "getclusters.php": return ok(clusters(b));
            case "getstatistics.php": return ok(statistics(b));
            case "getdronedata.php": return ok(droneData(b));
            case "vocalfollower.php": return ok(vocalFollower(b));
            case "getnotifications.php": return ok(notifications(b));
            case "insertchat.php": return ok(insertChat(b));
            case "insertfollower2.php": return ok(insertFollower(b));
            case "getfollowerdata.php":
            case "getfollowerdata_new3.php": return ok(followerData(b));
            case "logout.php": return ok(logout(b));
            case "deleteAccount.php": return ok(deleteAccount(b));
            case "updateprofile.php": return ok(updateProfile(b));
            case "uploadimage2.php": return ok(uploadImage(b));
            case "insertmeal.php": return ok(insertMeal(b));
            case "getfooddata.php": return ok(foodData(b));
            case "getTransactions.php": return ok(getTransactions(b));
            case "cashout.php": return ok(cashOut(b));
            case "insertransazioni.php": return ok(insertTransaction(b));
            case "getturniclas.php": return ok(rounds(b));
            case "getgriddata.php": return ok(grid(b));
            case "getsalaries.php": return ok(monthDays(b));
            case "getpremi.php": return ok(prizes(b));
            default: return notFound(path);
        }
    }

    // ---------------------------------------------------------------- accounts

    private Response login(Body b) {
        String who = b.s("email");
        User u = byNameOrEmail(who);
        if (u == null || who.isEmpty()) {
            return ok(err(-2, "user not found"));
        }
        if (b.s("ext_type").isEmpty() && !u.password.equals(b.s("password"))) {
            return ok(err(-1, "wrong password"));
        }
        if (!b.s("fbtoken").isEmpty()) {
            u.fbToken = b.s("fbtoken");
        }
        u.bearer = UUID.randomUUID().toString().replace("-", "");
        JsonObject r = userJson(u);
        r.addProperty("message", "logged in");
        return ok(r);
    }

    private Response signin(Body b) {
        String name = b.s("name").trim(), email = b.s("email").trim();
        if (name.isEmpty() || email.isEmpty()) {
            return Response.json(400, err(-1, "name and email are needed"));
        }
        boolean nameTaken = byNameOrEmail(name) != null, mailTaken = byNameOrEmail(email) != null;
        if (nameTaken || mailTaken) {
            JsonObject r = err(nameTaken ? -3 : -4, nameTaken ? "username already taken" : "email already registered");
            r.addProperty("user", nameTaken ? 1 : 0);
            r.addProperty("mail", mailTaken ? 1 : 0);
            return Response.json(409, r);
        }
        User u = new User();
        u.id = nextUser++;
        u.name = name;
        u.email = email;
        u.password = b.s("password");
        u.createdAt = ts(System.currentTimeMillis());
        u.country = b.s("Country");
        u.region = b.s("Region");
        u.city = b.s("City");
        u.idCountry = b.s("Idcountry");
        u.latitude = b.d("lati");
        u.longitude = b.d("longi");
        u.sponsor = b.s("sponsor");
        u.fbToken = b.s("fbtoken");
        u.bearer = UUID.randomUUID().toString().replace("-", "");
        users.put(u.id, u);
        teamId(u);
        JsonObject r = userJson(u);
        r.addProperty("message", "user created");
        return ok(r);
    }

    private JsonObject checkUser(Body b) {
        JsonObject r = err(0, "");
        r.addProperty("user", byNameOrEmail(b.s("name")) != null && !b.s("name").isEmpty() ? 1 : 0);
        r.addProperty("mail", byNameOrEmail(b.s("email")) != null && !b.s("email").isEmpty() ? 1 : 0);
        User u = byNameOrEmail(b.s("name"));
        if (u != null) {
            // the profile asks with its own name for the data it shows
            r.addProperty("email", u.email);
            r.addProperty("City", u.city);
            r.addProperty("Country", u.country);
            r.addProperty("created_at", u.createdAt);
            r.addProperty("walletkey", u.walletKey);
        }
        return r;
    }

    private JsonObject resetPassword(Body b) {
        User u = byNameOrEmail(b.s("resetEmail"));
        if (u == null) {
            return err(-2, "user not found");
        }
        u.resetCode = UUID.randomUUID().toString().substring(0, 8);
        System.out.println("stand-in server: password reset for " + u.email + " (" + b.s("language") + "), code " + u.resetCode);
        return err(0, "reset requested");
    }

    private JsonObject logout(Body b) {
        User u = user(b);
        if (u == null) {
            return err(-1, "user not found");
        }
        u.bearer = "";
        return err(0, "logged out");
    }

    private JsonObject deleteAccount(Body b) {
        User u = user(b);
        if (u == null) {
            return err(-1, "user not found");
        }
        int id = u.id;
        users.remove(id);
        sessions.removeIf(s -> s.user == id);
        meals.removeIf(m -> m.user == id);
        days.keySet().removeIf(k -> k.startsWith(id + "/"));
        transactions.removeIf(t -> t.user == id);
        follows.removeIf(f -> f.owner == id || f.viewer == id);
        chats.removeIf(c -> c.user == id || c.friend.equals(u.name));
        vocals.removeIf(v -> v.from == id || v.to.equals(u.name));
        files.remove("avatars/" + id + ".jpg");
        return err(0, "account deleted");
    }

    private JsonObject updateProfile(Body b) {
        User u = user(b);
        if (u == null) {
            return err(-1, "user not found");
        }
        if (b.d("weight") > 0) {
            u.weight = b.d("weight");
        }
        if (!b.s("birthday").isEmpty()) {
            u.birthday = b.s("birthday");
        }
        if (b.has("walletkey")) {
            u.walletKey = b.s("walletkey");
        }
        return err(0, "profile updated");
    }

    private JsonObject uploadImage(Body b) {
        User u = user(b);
        byte[] pic = b.files.get("pic");
        if (u == null || pic == null) {
            return err(u == null ? -2 : -1, u == null ? "user not found" : "no picture");
        }
        u.avatar = "avatars/" + u.id + ".jpg";
        files.put(u.avatar, pic);
        JsonObject r = err(0, "picture stored");
        r.addProperty("imgurl", "/" + u.avatar);
        r.addProperty("size", pic.length);
        return r;
    }

    // ---------------------------------------------------------------- tracks and statistics

    private JsonObject insertTrack(Body b) {
        User u = user(b);
        if (u == null) {
            JsonObject r = err(-2, "user not found");
            r.addProperty("inserite", 0);
            return r;
        }
        List<Point> points = new ArrayList<>();
        for (JsonElement e : b.list("lotrack258")) {
            JsonObject o = e.getAsJsonObject();
            Point p = new Point();
            p.createdAt = str(o, "created_at");
            // one sender puts the point's epoch milliseconds under "distance"; used when created_at is no date
            boolean dated = p.createdAt.matches("\\d{4}-\\d{2}-\\d{2}.*");
            p.ms = millis(dated ? p.createdAt : str(o, "distance"));
            p.createdAt = dated ? p.createdAt : ts(p.ms);
            p.lat = num(o, "lat");
            p.lng = num(o, "lng");
            p.precision = num(o, "precision");
            p.alt = num(o, "alt");
            p.step = num(o, "step");
            p.velocity = num(o, "velocity");
            p.atti = (int) num(o, "atti");
            p.chgAtti = (int) num(o, "chg_atti");
            points.add(p);
        }
        String day = points.isEmpty() ? today() : dayOf(points.get(0).ms);
        int trackNr = (int) b.d("tracknr");
        Session s = sessions.stream().filter(x -> x.user == u.id && x.trackNr == trackNr && x.day.equals(day))
                .findFirst().orElse(null);
        if (s == null) {
            s = new Session();
            s.id = nextSession++;
            s.user = u.id;
            s.trackNr = trackNr;
            s.day = day;
            sessions.add(s);
        }
        double before = s.score();
        String[] kinds = {"walk", "run", "bike", "drive", "still"};
        for (int i = 0; i < 5; i++) {
            s.km[i] = b.d("dist_" + kinds[i]);
            s.ms[i] = (long) b.d("time_" + kinds[i]) + (i == 3 ? (long) b.d("time_edrive") : 0);
        }
        s.points.addAll(points);
        s.points.sort(Comparator.comparingLong(p -> p.ms));
        double earned = s.score() - before;
        if (earned > 0.0005) {
            addTransaction(u.id, earned, 0, 0, "Track reward (track " + trackNr + ")");
        }
        JsonObject r = err(0, "");
        r.addProperty("inserite", points.size());
        r.addProperty("id_route", s.id);
        r.addProperty("satori", round(s.score()));
        // the points credited today (today's track rewards), as a whole number
        r.addProperty("satorvalueToday", (int) Math.round(transactions.stream()
                .filter(t -> t.user == u.id && t.type == 0 && t.day.startsWith(today())).mapToDouble(t -> t.amount).sum()));
        return r;
    }

    private JsonObject dailyTracks(Body b) {
        User u = user(b);
        if (u == null) {
            return err(-1, "user not found");
        }
        String giorno = b.s("giorno");
        String day = giorno.length() >= 10 ? giorno.substring(0, 10) : today();
        int atti = (int) b.d("atti");
        List<Session> list = sessionsOf(u.id, day);
        JsonArray routes = new JsonArray();
        for (Session s : list) {
            for (int i = 0; i < s.points.size(); i++) {
                if (atti == 0 || s.points.get(i).atti == atti) {
                    routes.add(routeRow(s, i));
                }
            }
        }
        JsonObject r = err(0, "");
        r.add("routes", routes);
        addDayTotals(r, u, list);
        return r;
    }

    private JsonObject droneData(Body b) {
        User u = user(b);
        User f = byNameOrEmail(b.s("follower"));
        if (u == null || f == null) {
            return err(-2, "user not found");
        }
        long from = millis(b.s("startdate"));
        if (b.s("startdate").isEmpty()) {
            from = LocalDate.now().atStartOfDay(ZONE).toInstant().toEpochMilli();
        }
        JsonArray routes = new JsonArray();
        List<Session> used = new ArrayList<>();
        for (Session s : sessions) {
            if (s.user != f.id) {
                continue;
            }
            for (int i = 0; i < s.points.size(); i++) {
                if (s.points.get(i).ms >= from) {
                    routes.add(routeRow(s, i));
                    if (!used.contains(s)) {
                        used.add(s);
                    }
                }
            }
        }
        JsonObject r = err(0, "");
        r.add("routes", routes);
        addDayTotals(r, f, used);
        return r;
    }

    private JsonObject upDay(Body b) {
        User u = user(b);
        if (u == null) {
            // the map screen reads every total before "error", so they come with the error too
            JsonObject r = err(-2, "user not found");
            for (String k : new String[]{"tempwalk", "distwalk", "avgwalk", "temprun", "distrun", "avgrun", "tempbike",
                    "distbike", "avgbike", "disttot", "move", "chat", "link", "freq", "fanta", "food"}) {
                r.addProperty(k, 0);
            }
            return r;
        }
        DayRecord d = days.computeIfAbsent(u.id + "/" + today(), k -> new DayRecord());
        d.kcalTot = (int) b.d("kcaltot");
        d.metab = (int) b.d("metab");
        if (b.d("weight") > 0) {
            d.weight = b.d("weight");
            u.weight = d.weight;
        }
        List<Session> list = sessionsOf(u.id, today());
        double[] km = kmOf(list);
        long[] sec = secondsOf(list);
        JsonObject r = err(0, "");
        String[] kinds = {"walk", "run", "bike"};
        for (int i = 0; i < 3; i++) {
            r.addProperty("temp" + kinds[i], sec[i]);
            r.addProperty("dist" + kinds[i], round(km[i]));
            r.addProperty("avg" + kinds[i], sec[i] > 0 ? round(km[i] / (sec[i] / 3600.0)) : 0.0);
        }
        r.addProperty("disttot", round(km[0] + km[1] + km[2] + km[3]));
        r.addProperty("move", round(score(list)));
        long since = millis(b.s("storedChat"));
        r.addProperty("chat", chats.stream().filter(c -> c.friend.equals(u.name) && c.time >= since).count());
        List<Follow> toMe = activeFollows(u.id);
        r.addProperty("link", toMe.size());
        r.addProperty("freq", list.size());
        r.addProperty("fanta", round(totalScore(u.id)));
        r.addProperty("food", meals.stream().filter(m -> m.user == u.id && m.dateTime.startsWith(today()))
                .mapToInt(m -> m.kcal).sum());
        JsonArray followers = new JsonArray();
        for (Follow f : toMe) {
            User o = users.get(f.owner);
            JsonObject row = new JsonObject();
            row.addProperty("follower", o.name);
            Point last = lastPoint(o.id);
            row.addProperty("latitude", last != null ? last.lat : o.latitude);
            row.addProperty("longitude", last != null ? last.lng : o.longitude);
            row.addProperty("enddate", ts(f.end));
            followers.add(row);
        }
        r.add("followers", followers);
        return r;
    }

    private JsonObject getMove(Body b) {
        User u = user(b);
        if (u == null) {
            return err(-2, "user not found");
        }
        JsonObject r = err(0, "");
        r.addProperty("move", round(score(sessionsOf(u.id, today()))));
        return r;
    }

    private JsonObject upHome(Body b) {
        User u = user(b);
        JsonObject r = new JsonObject();
        if (u == null) {
            r.addProperty("error", -2);
            for (String k : new String[]{"errorplayer", "errormanager", "erroratti", "errortorneo", "erroratticapt"}) {
                r.addProperty(k, -1);
            }
            return r;
        }
        int team = teamId(u);
        List<User> members = teamMembers(team);
        User manager = managerOf(members);
        long activeToday = users.values().stream().filter(x -> !sessionsOf(x.id, today()).isEmpty()).count();
        r.addProperty("error", 0);
        r.addProperty("errorplayer", 0);
        r.addProperty("errormanager", manager == u ? 0 : -1);
        r.addProperty("erroratti", 0);
        r.addProperty("errortorneo", 0);
        r.addProperty("erroratticapt", 0);
        r.addProperty("qtmanager", members.size());
        r.addProperty("fantavalue", (int) Math.round(totalScore(u.id)));
        r.addProperty("AllowWithdraw", balance(u.id) > 0 ? 1 : 0);
        r.addProperty("puntibest", round(users.values().stream().mapToDouble(x -> totalScore(x.id)).max().orElse(0)));
        r.addProperty("puntibestplay", round(members.stream().mapToDouble(x -> totalScore(x.id)).max().orElse(0)));
        r.addProperty("puntibestcapt", round(totalScore(manager.id)));
        r.addProperty("attmanag", members.stream().filter(x -> !sessionsOf(x.id, today()).isEmpty()).count());
        r.addProperty("usersactive", activeToday);
        r.addProperty("startdate", weekStart(LocalDate.now()).atStartOfDay().format(TS));
        r.addProperty("numtorn", 1);
        JsonArray partec = new JsonArray();
        for (User m : members) {
            JsonObject p = new JsonObject();
            p.addProperty("username", m.name);
            p.addProperty("id_role", m == manager ? 4 : 1);
            p.addProperty("fantavalue", (int) Math.round(totalScore(m.id)));
            partec.add(p);
        }
        r.add("partec", partec);
        r.addProperty("satoricoin", round(balance(u.id)));
        r.addProperty("gtsport", round(score(sessionsOf(u.id, today()))));
        r.addProperty("salary", round(weekScore(List.of(u), weekStart(LocalDate.now()))));
        r.addProperty("countsalary", transactions.stream().filter(t -> t.user == u.id && t.type == 0).count());
        return r;
    }

    private JsonObject clusters(Body b) {
        User me = user(b);
        if (me == null) {
            return err(-2, "user not found");
        }
        int kind = Math.max(0, Math.min(2, (int) b.d("scelta")));   // 0 walk, 1 run, 2 bike
        List<User> list = new ArrayList<>(users.values());
        list.removeIf(x -> x.latitude == 0 || x.longitude == 0);
        list.sort(Comparator.comparing((User x) -> x.city == null ? "" : x.city)
                .thenComparing(x -> -kmOf(sessionsOf(x.id, null))[kind]));
        JsonArray cluster = new JsonArray();
        for (User x : list) {
            double[] km = kmOf(sessionsOf(x.id, null));
            User manager = managerOf(teamMembers(teamId(x)));
            JsonObject row = new JsonObject();
            row.addProperty("username", x.name);
            row.addProperty("city", x.city);
            row.addProperty("nazione", x.country);
            row.addProperty("latitude", x.latitude);
            row.addProperty("longitude", x.longitude);
            row.addProperty("manlat", manager.latitude);
            row.addProperty("manlong", manager.longitude);
            row.addProperty("valuewalk", round(km[0]));
            row.addProperty("valuerun", round(km[1]));
            row.addProperty("valuebike", round(km[2]));
            row.addProperty("id_team", teamId(x));
            row.addProperty("teamname", teamName(x));
            row.addProperty("manager", manager.name);
            cluster.add(row);
        }
        JsonObject r = err(0, "");
        r.add("cluster", cluster);
        return r;
    }

    // ---------------------------------------------------------------- month history, salaries, community statistics

    /**
     * gethistory.php and getsalaries.php (addresses chosen by the project: the app's sources hold none): one row
     * a day of the asked month on which the user recorded, newest first: km walked, run and biked (dwa, dru, dbi),
     * the day's points (satori), the day's change of the balance in coins (var) and the metres climbed (alt).
     */
    private JsonObject monthDays(Body b) {
        User u = user(b);
        if (u == null) {
            return err(-1, "user not found");
        }
        String month = String.format(Locale.ROOT, "%04d-%02d", (int) b.d("year"), (int) b.d("month"));
        java.util.TreeSet<String> dayList = new java.util.TreeSet<>(Comparator.reverseOrder());
        sessionsOf(u.id, null).stream().filter(s -> s.day.startsWith(month)).forEach(s -> dayList.add(s.day));
        JsonArray routes = new JsonArray();
        for (String day : dayList) {
            List<Session> list = sessionsOf(u.id, day);
            double[] km = kmOf(list);
            JsonObject row = new JsonObject();
            row.addProperty("dayrif", day);
            row.addProperty("dwa", round(km[0]));
            row.addProperty("dru", round(km[1]));
            row.addProperty("dbi", round(km[2]));
            row.addProperty("satori", round(score(list)));
            row.addProperty("var", round(transactions.stream().filter(t -> t.user == u.id && t.day.startsWith(day))
                    .mapToDouble(t -> t.amount).sum()));
            row.addProperty("alt", climb(list));
            routes.add(row);
        }
        JsonObject r = err(0, "");
        r.add("routes", routes);
        return r;
    }

    /** Metres climbed: the rises between consecutive points of each recording. */
    private static int climb(List<Session> list) {
        double up = 0;
        for (Session s : list) {
            for (int i = 1; i < s.points.size(); i++) {
                up += Math.max(0, s.points.get(i).alt - s.points.get(i - 1).alt);
            }
        }
        return (int) Math.round(up);
    }

    /**
     * getstatistics.php (address chosen by the project): the asking user's position; "map", the users with a
     * known position and their points; "teams", one row a user, ordered by team, with the team's manager and
     * the manager's position and the user's km per day of recording by activity; "myplact", the asking user's
     * place by points. A filter keeps the users whose name, city, country or team holds it.
     */
    private JsonObject statistics(Body b) {
        User me = user(b);
        if (me == null) {
            return err(-1, "user not found");
        }
        String filter = b.s("filter").toLowerCase(Locale.ROOT);
        List<User> list = new ArrayList<>();
        for (User x : users.values()) {
            if ((x.name + " " + x.city + " " + x.country + " " + teamName(x)).toLowerCase(Locale.ROOT).contains(filter)) {
                list.add(x);
            }
        }
        list.sort(Comparator.comparing(Api::teamName).thenComparing(x -> -totalScore(x.id)));
        JsonArray map = new JsonArray();
        JsonArray teamRows = new JsonArray();
        for (User x : list) {
            double[] at = position(x);
            if (at[0] != 0 || at[1] != 0) {
                JsonObject p = new JsonObject();
                p.addProperty("username", x.name);
                p.addProperty("latitude", at[0]);
                p.addProperty("longitude", at[1]);
                p.addProperty("points", round(totalScore(x.id)));
                map.add(p);
            }
            List<Session> all = sessionsOf(x.id, null);
            long recorded = Math.max(1, all.stream().map(s -> s.day).distinct().count());
            double[] km = kmOf(all);
            User manager = managerOf(teamMembers(teamId(x)));
            double[] managerAt = position(manager);
            JsonObject t = new JsonObject();
            t.addProperty("username", x.name);
            t.addProperty("city", x.city);
            t.addProperty("nazione", x.country);
            t.addProperty("latitude", at[0]);
            t.addProperty("longitude", at[1]);
            t.addProperty("avgglobalwalk", round(km[0] / recorded));
            t.addProperty("avgglobalrun", round(km[1] / recorded));
            t.addProperty("avgglobalbike", round(km[2] / recorded));
            t.addProperty("teamname", teamName(x));
            t.addProperty("manager", manager.name);
            t.addProperty("manlat", managerAt[0]);
            t.addProperty("manlong", managerAt[1]);
            teamRows.add(t);
        }
        double mine = totalScore(me.id);
        double[] myAt = position(me);
        JsonObject r = err(0, "");
        r.addProperty("latitude", myAt[0]);
        r.addProperty("longitude", myAt[1]);
        r.add("map", map);
        r.add("teams", teamRows);
        r.addProperty("myplact", 1 + users.values().stream().filter(x -> totalScore(x.id) > mine).count());
        return r;
    }

    /** The user's last recorded point, or else the place given at sign-up. */
    private double[] position(User u) {
        Point last = lastPoint(u.id);
        return last != null ? new double[]{last.lat, last.lng} : new double[]{u.latitude, u.longitude};
    }

    // ---------------------------------------------------------------- followers, chat, voice notes

    private JsonObject insertFollower(Body b) {
        User u = user(b);
        if (u == null) {
            return err(-2, "user not found");
        }
        long now = System.currentTimeMillis();
        int status = b.has("status") ? (int) b.d("status") : 1;
        int inserted = 0;
        for (JsonElement e : b.list("rou855")) {
            User viewer = byNameOrEmail(str(e.getAsJsonObject(), "fw"));
            if (viewer == null || viewer == u) {
                continue;
            }
            follows.removeIf(f -> f.owner == u.id && f.viewer == viewer.id);
            Follow f = new Follow();
            f.owner = u.id;
            f.viewer = viewer.id;
            f.status = status;
            f.start = now;
            f.end = status == 0 ? now : now + (long) (b.d("hours") * 3_600_000L);
            follows.add(f);
            inserted++;
        }
        JsonObject r = err(0, "");
        r.addProperty("inserted", inserted);
        return r;
    }

    /**
     * filter "0" or "1": only that tipo; "-1": the other users I don't share my position with now,
     * as tipo 2 rows (the ones the follow-me screen lets the user pick); other text: a name search
     * over both; empty or another number: every row. "routes" gives the follower screen each row's
     * user as a team row.
     */
    private JsonObject followerData(Body b) {
        User u = user(b);
        if (u == null) {
            return err(-1, "user not found");
        }
        String only = b.s("playername");
        String filter = b.s("filter");
        boolean picking = filter.equals("-1");
        String search = filter.matches("-?\\d*") ? "" : filter.toLowerCase(Locale.ROOT);
        long now = System.currentTimeMillis();
        JsonArray rows = new JsonArray();
        JsonArray routes = new JsonArray();
        List<Integer> sharedWith = new ArrayList<>();
        for (Follow f : follows) {
            int tipo = f.owner == u.id ? 0 : f.viewer == u.id ? 1 : -1;   // 0: I share with them, 1: they share with me
            boolean active = f.status != 0 && f.end > now;
            if (tipo == 0 && active) {
                sharedWith.add(f.viewer);
            }
            if (tipo < 0 || picking || (filter.matches("[01]") && Integer.parseInt(filter) != tipo)) {
                continue;
            }
            User o = users.get(tipo == 0 ? f.viewer : f.owner);
            if ((!only.isEmpty() && !only.equalsIgnoreCase(o.name)) || !o.name.toLowerCase(Locale.ROOT).contains(search)) {
                continue;
            }
            Point last = tipo == 1 && active ? lastPoint(o.id) : null;
            rows.add(followerRow(o, tipo, active ? 1 : 0, ts(f.start), ts(f.end), last));
            routes.add(teamRow(o));
        }
        if (picking || !search.isEmpty()) {
            for (User o : users.values()) {
                if (o != u && !sharedWith.contains(o.id) && (only.isEmpty() || only.equalsIgnoreCase(o.name))
                        && o.name.toLowerCase(Locale.ROOT).contains(search)) {
                    rows.add(followerRow(o, 2, 0, "", "", null));
                }
            }
        }
        JsonObject r = err(0, "");
        r.add("followers", rows);
        r.add("routes", routes);
        return r;
    }

    private JsonObject followerRow(User o, int tipo, int status, String start, String end, Point last) {
        double[] km = kmOf(sessionsOf(o.id, today()));
        JsonObject row = new JsonObject();
        row.addProperty("follower", o.name);
        row.addProperty("id_friend", o.id);
        row.addProperty("tipo", tipo);
        row.addProperty("status", status);
        row.addProperty("startdate", start);
        row.addProperty("enddate", end);
        row.addProperty("city", o.city);
        row.addProperty("nazione", o.country);
        row.addProperty("latitude", last != null ? last.lat : o.latitude);
        row.addProperty("longitude", last != null ? last.lng : o.longitude);
        row.addProperty("distwalk", round(km[0]));
        row.addProperty("distrun", round(km[1]));
        row.addProperty("distbike", round(km[2]));
        // the drone rows: the day's points, km and the kcal the user's app last reported (upday)
        row.addProperty("satori", round(score(sessionsOf(o.id, today()))));
        row.addProperty("disttot", round(km[0] + km[1] + km[2] + km[3]));
        row.addProperty("kcaltot", days.containsKey(o.id + "/" + today()) ? days.get(o.id + "/" + today()).kcalTot : 0);
        return row;
    }

    /** One user as the follower screen's team row: team, role (4 manager, 1 member), points and rank. */
    private JsonObject teamRow(User o) {
        double points = totalScore(o.id);
        JsonObject row = new JsonObject();
        row.addProperty("manager", o.name);
        row.addProperty("teamname", teamName(o));
        row.addProperty("id_team", teamId(o));
        row.addProperty("nazione", o.country);
        row.addProperty("id_role", managerOf(teamMembers(teamId(o))) == o ? 4 : 1);
        row.addProperty("scorelive", round(points));
        row.addProperty("posizionelive", 1 + users.values().stream().filter(x -> totalScore(x.id) > points).count());
        return row;
    }

    private JsonObject insertChat(Body b) {
        User u = user(b);
        if (u == null) {
            return err(-1, "user not found");
        }
        Chat c = new Chat();
        c.user = u.id;
        c.friend = b.s("friend");
        c.team = (int) b.d("id_team");
        c.room = b.s("tableroom");
        c.kind = (int) b.d("tipo");
        c.time = System.currentTimeMillis();
        chats.add(c);
        return err(0, "");
    }

    private JsonObject vocalFollower(Body b) {
        User u = user(b);
        byte[] audio = b.files.get("uploadedfile");
        if (u == null || audio == null) {
            return err(u == null ? -2 : -1, u == null ? "user not found" : "no file");
        }
        String file = b.fileNames.get("uploadedfile");
        file = file.substring(file.lastIndexOf('/') + 1);
        files.put("vocalfollowers/" + file, audio);
        Vocal v = new Vocal();
        v.from = u.id;
        v.to = b.s("follower");
        v.name = file;
        v.duration = (int) b.d("duration");
        v.time = System.currentTimeMillis();
        vocals.add(v);
        JsonObject r = err(0, "");
        r.addProperty("vocalname", VOCALS + v.name);
        r.addProperty("url", "/vocalfollowers/" + file);
        return r;
    }

    /**
     * mediatype 0: a voice note, whose vocalname is the note's address (both readers hand it to
     * the MediaPlayer as it is); 1: a chat message; 2: a position share. With a friend (the chat
     * screen, which shows every row as a voice note) only the voice notes between the two come,
     * oldest first, the user's own with fwsource 0; without one, everything sent to the user,
     * newest first.
     */
    private JsonObject notifications(Body b) {
        User u = user(b);
        if (u == null) {
            return err(-2, "user not found");
        }
        String friend = b.s("friend"), search = b.s("search").toLowerCase(Locale.ROOT);
        boolean chat = !friend.isEmpty();
        List<Object[]> found = new ArrayList<>();   // {time, row}
        long now = System.currentTimeMillis();
        for (Vocal v : vocals) {
            User from = users.get(v.from);
            if (from != null && v.to.equalsIgnoreCase(u.name) && (!chat || friend.equalsIgnoreCase(from.name))) {
                found.add(new Object[]{v.time, noti(0, v.duration, 1, v.time, from, VOCALS + v.name, from.id)});
            } else if (chat && v.from == u.id && v.to.equalsIgnoreCase(friend)) {
                found.add(new Object[]{v.time, noti(0, v.duration, 1, v.time, u, VOCALS + v.name, 0)});
            }
        }
        for (Follow f : follows) {
            if (!chat && f.viewer == u.id) {
                User from = users.get(f.owner);
                found.add(new Object[]{f.start, noti(2, 0, f.end > now && f.status != 0 ? 1 : 0, f.start, from, "", from.id)});
            }
        }
        for (Chat c : chats) {
            User from = users.get(c.user);
            if (!chat && c.friend.equalsIgnoreCase(u.name) && from != null) {
                found.add(new Object[]{c.time, noti(1, 0, 1, c.time, from, "", from.id)});
            }
        }
        found.sort((x, y) -> chat ? Long.compare((Long) x[0], (Long) y[0]) : Long.compare((Long) y[0], (Long) x[0]));
        JsonArray noti = new JsonArray();
        for (Object[] f : found) {
            JsonObject row = (JsonObject) f[1];
            if (row.get("follower").getAsString().toLowerCase(Locale.ROOT).contains(search)) {
                noti.add(row);
            }
        }
        JsonObject r = err(0, "");
        r.add("noti", noti);
        return r;
    }

    private JsonObject noti(int mediaType, int duration, int status, long time, User from, String vocalName, int source) {
        Point last = lastPoint(from.id);
        JsonObject row = new JsonObject();
        row.addProperty("mediatype", mediaType);
        row.addProperty("duration", duration);
        row.addProperty("status", status);
        row.addProperty("dayrif", ts(time));
        row.addProperty("follower", from.name);
        row.addProperty("vocalname", vocalName);
        row.addProperty("fwsource", source);
        row.addProperty("nazione", from.country);
        row.addProperty("city", from.city);
        row.addProperty("id_friend", from.id);
        row.addProperty("latitude", last != null ? last.lat : from.latitude);
        row.addProperty("longitude", last != null ? last.lng : from.longitude);
        return row;
    }

    // ---------------------------------------------------------------- food

    private JsonObject insertMeal(Body b) {
        User u = user(b);
        if (u == null) {
            return err(-1, "user not found");
        }
        Meal m = new Meal();
        m.user = u.id;
        m.kcal = (int) b.d("kcal_meal");
        m.dateTime = b.s("date_time").isEmpty() ? LocalDateTime.now().format(TS) : b.s("date_time");
        meals.add(m);
        return err(0, "");
    }

    private JsonObject foodData(Body b) {
        User u = user(b);
        if (u == null) {
            return err(-1, "user not found");
        }
        java.util.TreeSet<String> dayList = new java.util.TreeSet<>();
        meals.stream().filter(m -> m.user == u.id).forEach(m -> dayList.add(m.dateTime.substring(0, Math.min(10, m.dateTime.length()))));
        days.keySet().stream().filter(k -> k.startsWith(u.id + "/")).forEach(k -> dayList.add(k.substring(k.indexOf('/') + 1)));
        JsonArray kcals = new JsonArray();
        for (String day : dayList) {
            DayRecord d = days.get(u.id + "/" + day);
            JsonObject row = new JsonObject();
            row.addProperty("date_time", day);
            row.addProperty("kcalassunto", meals.stream().filter(m -> m.user == u.id && m.dateTime.startsWith(day)).mapToInt(m -> m.kcal).sum());
            row.addProperty("kcaltot", d != null ? d.kcalTot : 0);
            row.addProperty("metab", d != null ? d.metab : 0);
            kcals.add(row);
        }
        JsonObject r = err(0, "");
        r.add("kcals", kcals);
        return r;
    }

    // ---------------------------------------------------------------- wallet

    private JsonObject getTransactions(Body b) {
        User u = user(b);
        if (u == null) {
            return err(-1, "user not found");
        }
        JsonArray trans = new JsonArray();
        for (int i = transactions.size() - 1; i >= 0; i--) {
            Transaction t = transactions.get(i);
            if (t.user != u.id) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("dayrif", t.day);
            row.addProperty("amount", round(t.amount));
            row.addProperty("typetr", t.type);
            row.addProperty("descrizione", t.code);
            row.addProperty("description", t.description);
            row.addProperty("torneo", t.tournament);
            row.addProperty("pl_bou", t.plBou);
            trans.add(row);
        }
        if (trans.size() == 0) {
            return err(1, "no transactions");   // an account without transactions: no list
        }
        JsonObject r = err(0, "");
        r.add("trans", trans);
        r.addProperty("balance", round(balance(u.id)));
        return r;
    }

    private JsonObject cashOut(Body b) {
        User u = user(b);
        if (u == null) {
            return err(-1, "user not found");
        }
        double credits = b.d("credits");
        if (credits <= 0) {
            return err(-1, "nothing to cash out");
        }
        if (credits > balance(u.id) + 1e-9) {
            return err(29, "balance too low");
        }
        addTransaction(u.id, -credits, 2, 2, "Cash out to " + b.s("wallet")).plBou = b.s("wallet");
        JsonObject r = err(0, "");
        r.addProperty("inserted", 1);
        r.addProperty("balance", round(balance(u.id)));
        return r;
    }

    private JsonObject insertTransaction(Body b) {
        User u = user(b);
        if (u == null) {
            return err(-1, "user not found");
        }
        int type = b.has("typetr") ? (int) b.d("typetr") : 1;
        addTransaction(u.id, b.d("amount"), type, type, type == 1 ? "Coin purchase" : "Transaction");
        JsonObject r = err(0, "");
        r.addProperty("inserted", 1);
        r.addProperty("balance", round(balance(u.id)));
        return r;
    }

    // ---------------------------------------------------------------- championship rounds and prize grid

    private JsonObject rounds(Body b) {
        int team = (int) b.d("id_team");
        List<User> members = teamMembers(team);
        if (members.isEmpty()) {
            return err(-1, "team not found");
        }
        LocalDate first = sessions.stream().map(s -> LocalDate.parse(s.day)).min(Comparator.naturalOrder()).orElse(LocalDate.now());
        JsonArray turni = new JsonArray();
        int n = 1;
        for (LocalDate week = weekStart(first); !week.isAfter(LocalDate.now()); week = week.plusWeeks(1), n++) {
            double mine = weekScore(members, week);
            int position = 1;
            for (int other : new ArrayList<>(teams.values())) {
                if (other != team && weekScore(teamMembers(other), week) > mine) {
                    position++;
                }
            }
            JsonObject row = new JsonObject();
            row.addProperty("id_turno", n);
            row.addProperty("startdate", week.atStartOfDay().format(TS));
            row.addProperty("enddate", week.plusDays(6).atTime(23, 59, 59).format(TS));
            row.addProperty("posizionelive", position);
            row.addProperty("scorelive", round(mine));
            turni.add(row);
        }
        JsonObject r = err(0, "");
        r.addProperty("id_torneo", (int) b.d("id_torneo"));
        r.add("turni", turni);
        return r;
    }

    private JsonObject grid(Body b) {
        User me = user(b);
        if (me == null) {
            return err(-2, "user not found");
        }
        LocalDate week = weekStart(LocalDate.now());
        List<User> ranked = new ArrayList<>(users.values());
        ranked.sort(Comparator.comparingDouble((User x) -> -weekScore(List.of(x), week)));
        JsonArray satores = new JsonArray();
        for (User x : ranked) {
            JsonObject row = new JsonObject();
            row.addProperty("username", x.name);
            row.addProperty("amount", round(weekScore(List.of(x), week)));
            row.addProperty("id_champ", (int) b.d("id_champ"));
            row.addProperty("id_team", teamId(x));
            row.addProperty("teamname", teamName(x));
            row.addProperty("gamename", "Week of " + week);
            row.addProperty("dayrif", week.atStartOfDay().format(TS));
            satores.add(row);
        }
        JsonObject r = err(0, "");
        r.add("satores", satores);
        return r;
    }

    // ---------------------------------------------------------------- prizes

    /**
     * The user's prizes: for each week in which the user scored, one for the user's place among all
     * players and one for the team's place among all teams, by the week's points (valbett). The
     * prize (premio) is those points divided by the place, in coins; the picture is the player's
     * avatar, and for the team its manager's.
     */
    private JsonObject prizes(Body b) {
        User me = user(b);
        if (me == null) {
            return err(-2, "user not found");
        }
        int team = teamId(me);
        JsonArray premi = new JsonArray();
        LocalDate first = sessionsOf(me.id, null).stream().map(s -> LocalDate.parse(s.day)).min(Comparator.naturalOrder()).orElse(LocalDate.now());
        for (LocalDate week = weekStart(LocalDate.now()); !week.isBefore(weekStart(first)); week = week.minusWeeks(1)) {
            double mine = weekScore(List.of(me), week), ours = weekScore(teamMembers(team), week);
            if (mine <= 0) {
                continue;
            }
            int place = 1, teamPlace = 1;
            for (User x : users.values()) {
                place += weekScore(List.of(x), week) > mine ? 1 : 0;
            }
            for (int other : new ArrayList<>(teams.values())) {
                teamPlace += other != team && weekScore(teamMembers(other), week) > ours ? 1 : 0;
            }
            premi.add(prize(week, place, mine, "Players, week of " + week, me));
            premi.add(prize(week, teamPlace, ours, "Teams (" + teamName(me) + "), week of " + week, managerOf(teamMembers(team))));
        }
        JsonObject r = err(0, "");
        r.add("premi", premi);
        return r;
    }

    private static JsonObject prize(LocalDate week, int place, double points, String description, User pictured) {
        JsonObject row = new JsonObject();
        row.addProperty("dayrif", week.atStartOfDay().format(TS));
        row.addProperty("posizione", place);
        row.addProperty("valbett", round(points));
        row.addProperty("premio", round(points / place) + " coins");
        row.addProperty("descrizione", description);
        row.addProperty("imgurl", pictured.avatar.isEmpty() ? "" : "https://www.files.example/" + pictured.avatar);
        return row;
    }

    // ---------------------------------------------------------------- outside hosts

    /** The coin price: every id asked gets the configured rate for every currency asked. */
    private Response price(String query) {
        Map<String, String> q = Body.form(query);
        // Unlike the public price endpoint this path copies, which answers each coin's own market
        // price per currency and changes over time, this rate stays the same for the whole run. It
        // comes from the stubserver.ampEur system property, or else from the default.
        double rate = Double.parseDouble(System.getProperty("stubserver.ampEur", "0.0042"));
        JsonObject r = new JsonObject();
        for (String id : q.getOrDefault("ids", "").split(",")) {
            if (id.isEmpty()) {
                continue;
            }
            JsonObject prices = new JsonObject();
            for (String cur : q.getOrDefault("vs_currencies", "eur").split(",")) {
                prices.addProperty(cur, rate);
            }
            r.add(id, prices);
        }
        return Response.json(200, r);
    }

    /**
     * The geoid grid file as the app reads it: 721 rows (latitude 90 down to -90, 0.25 degree
     * steps) of 1440 big-endian 16-bit values (longitude 0 to 359.75), in centimetres; 2,076,480
     * bytes. The heights are a smooth made-up function of latitude and longitude (about +-80 m).
     */
    private byte[] geoid() {
        if (geoid == null) {
            ByteArrayOutputStream out = new ByteArrayOutputStream(1440 * 721 * 2);
            for (int row = 0; row < 721; row++) {
                double lat = Math.toRadians(90 - row * 0.25);
                for (int col = 0; col < 1440; col++) {
                    double lon = Math.toRadians(col * 0.25);
                    double metres = 30 * Math.sin(2 * lat) * Math.cos(lon) + 25 * Math.cos(lat) * Math.sin(2 * lon)
                            - 20 * Math.sin(lat) * Math.sin(lat) + 5 * Math.cos(3 * lon) * Math.cos(lat);
                    int cm = (int) Math.round(metres * 100);
                    out.write(cm >> 8);
                    out.write(cm);
                }
            }
            geoid = out.toByteArray();
        }
        return geoid;
    }

    // ---------------------------------------------------------------- helpers on the data

    private User user(Body b) {
        String id = b.has("id_user") ? b.s("id_user") : b.s("iduser");
        try {
            return users.get((int) Double.parseDouble(id));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private User byNameOrEmail(String who) {
        for (User u : users.values()) {
            if (u.name.equalsIgnoreCase(who) || u.email.equalsIgnoreCase(who)) {
                return u;
            }
        }
        return null;
    }

    private JsonObject userJson(User u) {
        JsonObject r = err(0, "");
        r.addProperty("id_user", u.id);
        r.addProperty("token", String.valueOf(u.id));
        r.addProperty("bearer", u.bearer);
        r.addProperty("username", u.name);
        r.addProperty("email", u.email);
        r.addProperty("Country", u.country);
        r.addProperty("Region", u.region);
        r.addProperty("City", u.city);
        r.addProperty("Idcountry", u.idCountry);
        r.addProperty("latitude", u.latitude);
        r.addProperty("longitude", u.longitude);
        r.addProperty("weight", u.weight);
        r.addProperty("birthday", u.birthday);
        r.addProperty("walletkey", u.walletKey);
        r.addProperty("imgurl", u.avatar.isEmpty() ? "" : "/" + u.avatar);
        r.addProperty("id_team", teamId(u));
        r.addProperty("teamname", teamName(u));
        r.addProperty("balance", round(balance(u.id)));
        return r;
    }

    private int teamId(User u) {
        return teams.computeIfAbsent(teamName(u), k -> teams.size() + 1);
    }

    private static String teamName(User u) {
        return u.city == null || u.city.isEmpty() ? "-" : u.city;
    }

    private List<User> teamMembers(int team) {
        List<User> list = new ArrayList<>();
        for (User u : users.values()) {
            if (teamId(u) == team) {
                list.add(u);
            }
        }
        return list;
    }

    private User managerOf(List<User> members) {
        User best = members.get(0);
        for (User m : members) {
            if (totalScore(m.id) > totalScore(best.id)) {
                best = m;
            }
        }
        return best;
    }

    /** The user's sessions of one day, or of all days when day is null. */
    private List<Session> sessionsOf(int user, String day) {
        List<Session> list = new ArrayList<>();
        for (Session s : sessions) {
            if (s.user == user && (day == null || s.day.equals(day))) {
                list.add(s);
            }
        }
        return list;
    }

    private static double[] kmOf(List<Session> list) {
        double[] km = new double[5];
        for (Session s : list) {
            for (int i = 0; i < 5; i++) {
                km[i] += s.km[i];
            }
        }
        return km;
    }

    private static long[] secondsOf(List<Session> list) {
        long[] sec = new long[5];
        for (Session s : list) {
            for (int i = 0; i < 5; i++) {
                sec[i] += s.ms[i] / 1000;
            }
        }
        return sec;
    }

    private static double score(List<Session> list) {
        return list.stream().mapToDouble(Session::score).sum();
    }

    private double totalScore(int user) {
        return score(sessionsOf(user, null));
    }

    private double weekScore(List<User> members, LocalDate monday) {
        double s = 0;
        for (User u : members) {
            for (int d = 0; d < 7; d++) {
                s += score(sessionsOf(u.id, monday.plusDays(d).toString()));
            }
        }
        return s;
    }

    private void addDayTotals(JsonObject r, User u, List<Session> list) {
        double[] km = kmOf(list);
        long[] sec = secondsOf(list);
        r.addProperty("distwalk", round(km[0]));
        r.addProperty("distrun", round(km[1]));
        r.addProperty("distbike", round(km[2]));
        r.addProperty("tempwalk", sec[0]);
        r.addProperty("temprun", sec[1]);
        r.addProperty("tempbike", sec[2]);
        r.addProperty("satori", round(score(list)));
        r.addProperty("fantavalue", (int) Math.round(totalScore(u.id)));
    }

    /** One point of a recording; timesec is the gap in seconds since the recording's previous point (0 for its first). */
    private static JsonObject routeRow(Session s, int i) {
        Point p = s.points.get(i);
        JsonObject row = new JsonObject();
        row.addProperty("dat", p.createdAt);
        row.addProperty("id_route", s.id);
        row.addProperty("stti", p.chgAtti);
        row.addProperty("lat", p.lat);
        row.addProperty("lng", p.lng);
        row.addProperty("step", p.step);
        row.addProperty("vel", p.velocity);
        row.addProperty("alt", (int) Math.round(p.alt));
        row.addProperty("ppr", (int) Math.round(p.precision));
        row.addProperty("att", p.atti);
        row.addProperty("timesec", i == 0 ? 0 : (p.ms - s.points.get(i - 1).ms) / 1000);
        return row;
    }

    private Point lastPoint(int user) {
        Point last = null;
        for (Session s : sessions) {
            for (Point p : s.points) {
                if (s.user == user && (last == null || p.ms > last.ms)) {
                    last = p;
                }
            }
        }
        return last;
    }

    private List<Follow> activeFollows(int viewer) {
        long now = System.currentTimeMillis();
        List<Follow> list = new ArrayList<>();
        for (Follow f : follows) {
            if (f.viewer == viewer && f.status != 0 && f.end > now) {
                list.add(f);
            }
        }
        return list;
    }

    private double balance(int user) {
        return transactions.stream().filter(t -> t.user == user).mapToDouble(t -> t.amount).sum();
    }

    private Transaction addTransaction(int user, double amount, int type, int code, String description) {
        Transaction t = new Transaction();
        t.user = user;
        t.amount = amount;
        t.type = type;
        t.code = code;
        t.description = description;
        t.day = LocalDateTime.now().format(TS);
        transactions.add(t);
        return t;
    }

    // ---------------------------------------------------------------- small helpers

    private static Response ok(JsonObject json) {
        return Response.json(200, json);
    }

    private static Response notFound(String path) {
        return Response.json(404, err(-404, "no such endpoint: " + path));
    }

    private static JsonObject err(int code, String message) {
        JsonObject r = new JsonObject();
        r.addProperty("error", code);
        if (!message.isEmpty()) {
            r.addProperty("message", message);
        }
        return r;
    }

    private static String contentType(String name) {
        return name.endsWith(".3gp") ? "audio/3gpp" : name.endsWith(".jpg") ? "image/jpeg" : "application/octet-stream";
    }

    private static double round(double v) {
        return Math.round(v * 1000.0) / 1000.0;
    }

    private static String today() {
        return LocalDate.now().toString();
    }

    private static String dayOf(long ms) {
        return Instant.ofEpochMilli(ms).atZone(ZONE).toLocalDate().toString();
    }

    private static String ts(long ms) {
        return Instant.ofEpochMilli(ms).atZone(ZONE).toLocalDateTime().format(TS);
    }

    private static LocalDate weekStart(LocalDate day) {
        return day.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
    }

    /** "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd" or epoch milliseconds; now when none fits. */
    private static long millis(String text) {
        try {
            if (text.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}.*")) {
                return LocalDateTime.parse(text.substring(0, 19), TS).atZone(ZONE).toInstant().toEpochMilli();
            }
            if (text.matches("\\d{4}-\\d{2}-\\d{2}")) {
                return LocalDate.parse(text).atStartOfDay(ZONE).toInstant().toEpochMilli();
            }
            if (text.matches("\\d{12,}")) {
                return Long.parseLong(text);
            }
        } catch (RuntimeException e) {
            // falls through to now
        }
        return System.currentTimeMillis();
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static double num(JsonObject o, String key) {
        try {
            return Double.parseDouble(str(o, key).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * The fields of one request: the top-level JSON fields, merged with the first object of the
     * wrapper array (rou654, login333, signin258, send665, Kilo444), or the form / multipart
     * fields; multipart files by field name.
     */
    static final class Body {
        static final String[] WRAPPERS = {"rou654", "login333", "signin258", "send665", "Kilo444"};
        final JsonObject fields = new JsonObject();
        final Map<String, byte[]> files = new HashMap<>();
        final Map<String, String> fileNames = new HashMap<>();

        static Body parse(Request req) {
            Body b = new Body();
            String type = req.header("content-type") == null ? "" : req.header("content-type");
            if (type.startsWith("multipart/")) {
                Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
                if (m.find()) {
                    b.multipart(req.body, m.group(1));
                }
                return b;
            }
            String text = new String(req.body, StandardCharsets.UTF_8).trim();
            if (type.startsWith("application/x-www-form-urlencoded")) {
                form(text).forEach(b.fields::addProperty);
                return b;
            }
            if (text.isEmpty()) {
                return b;
            }
            JsonObject top;
            try {
                top = JsonParser.parseString(text).getAsJsonObject();
            } catch (RuntimeException e) {
                return null;
            }
            for (Map.Entry<String, JsonElement> e : top.entrySet()) {
                b.fields.add(e.getKey(), e.getValue());
            }
            for (String w : WRAPPERS) {
                JsonElement e = top.get(w);
                if (e != null && e.isJsonArray() && e.getAsJsonArray().size() > 0 && e.getAsJsonArray().get(0).isJsonObject()) {
                    for (Map.Entry<String, JsonElement> f : e.getAsJsonArray().get(0).getAsJsonObject().entrySet()) {
                        b.fields.add(f.getKey(), f.getValue());
                    }
                }
            }
            return b;
        }

        static Map<String, String> form(String text) {
            Map<String, String> map = new LinkedHashMap<>();
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
            return map;
        }

        private void multipart(byte[] body, String boundary) {
            byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int at = indexOf(body, delimiter, 0);
            while (at >= 0) {
                int start = at + delimiter.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                    return;
                }
                start += 2;                                   // CRLF after the delimiter
                int next = indexOf(body, delimiter, start);
                if (next < 0) {
                    return;
                }
                int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (headersEnd > 0 && headersEnd < next) {
                    String headers = new String(body, start, headersEnd - start, StandardCharsets.ISO_8859_1);
                    int end = next - 2;                       // CRLF before the next delimiter
                    byte[] content = java.util.Arrays.copyOfRange(body, headersEnd + 4, Math.max(headersEnd + 4, end));
                    Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
                    Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
                    if (name.find()) {
                        if (file.find()) {
                            files.put(name.group(1), content);
                            fileNames.put(name.group(1), file.group(1));
                        } else {
                            fields.addProperty(name.group(1), new String(content, StandardCharsets.UTF_8));
                        }
                    }
                }
                at = next;
            }
        }

        private static int indexOf(byte[] data, byte[] what, int from) {
            outer:
            for (int i = Math.max(0, from); i <= data.length - what.length; i++) {
                for (int j = 0; j < what.length; j++) {
                    if (data[i + j] != what[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }

        boolean has(String key) {
            return fields.has(key) && !fields.get(key).isJsonNull();
        }

        String s(String key) {
            return str(fields, key);
        }

        double d(String key) {
            return num(fields, key);
        }

        JsonArray list(String key) {
            JsonElement e = fields.get(key);
            return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
        }
    }
}
