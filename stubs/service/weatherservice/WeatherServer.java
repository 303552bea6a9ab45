/*
 * Replacement for the weather service, which cannot be reached from here: a small HTTP server on
 * 127.0.0.1 (a free port) that answers the calls the app makes, data/2.5/group, data/2.5/find and
 * data/2.5/forecast, in imperial units (Fahrenheit, mph), and serves img/w/<icon>.png as a plain
 * one-colour placeholder per condition. The cities it knows are in cities.csv beside this file;
 * their weather is computed from latitude, longitude and time (season, hour of day and slow
 * weather systems), so every city and hour gives its own answer. A call without APPID is refused
 * with 401, as the real service refuses it. Compiled for the tests and the start command only.
 */
package weatherservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public final class WeatherServer {

    /** A city the service knows. */
    public static final class City {
        public final int id;
        public final String name;
        public final String country;
        public final double lat;
        public final double lon;

        City(int id, String name, String country, double lat, double lon) {
            this.id = id;
            this.name = name;
            this.country = country;
            this.lat = lat;
            this.lon = lon;
        }
    }

    /** One city's weather at one time, in Fahrenheit, hPa, percent, mph and degrees. */
    public static final class Weather {
        public final long dt;
        public double temp, tempMin, tempMax, pressure, humidity, windSpeed, windDeg, precipitation;
        public int clouds, visibility, conditionId;
        public String main, description, icon;
        public boolean day;
        public long sunrise, sunset;

        Weather(long dt) {
            this.dt = dt;
        }
    }

    private static final double TWO_PI = 2 * Math.PI;

    /** The placeholder icon's colour for each condition the service reports. */
    private static final Map<String, Integer> ICON_COLOURS = Map.of(
            "01", 0xFFC107, "02", 0x90CAF9, "03", 0x78909C, "04", 0x546E7A, "10", 0x1E88E5, "13", 0xB3E5FC);

    private final HttpServer server;
    private final Map<Integer, City> cities = new LinkedHashMap<>();
    private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

    private WeatherServer(HttpServer server) throws IOException {
        this.server = server;
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                WeatherServer.class.getResourceAsStream("cities.csv"), StandardCharsets.UTF_8))) {
            String line;
            while ((line = in.readLine()) != null) {
                if (line.isEmpty() || line.startsWith("#")) continue;
                String[] f = line.split(",");
                City city = new City(Integer.parseInt(f[0]), f[1], f[2], Double.parseDouble(f[3]), Double.parseDouble(f[4]));
                cities.put(city.id, city);
            }
        }
    }

    /** Starts a server on 127.0.0.1 at a free port. */
    public static WeatherServer start() throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        WeatherServer weatherServer = new WeatherServer(http);
        http.createContext("/", weatherServer::handle);
        http.start();
        return weatherServer;
    }

    /** The address to put in Settings.serviceAddress and Settings.iconAddress. */
    public String address() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Path and query of every request so far, in order. */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /** The time of the current observation: the service recomputes its weather every ten minutes. */
    public static long observationTime(long epochSeconds) {
        return epochSeconds / 600 * 600;
    }

    /** The weather of a known city at a time in epoch seconds. */
    public Weather weatherAt(int cityId, long epochSeconds) {
        // The real service reports observed weather. Here every value is a closed-form function of
        // the city's id, coordinates and the time, so the same city and second always give the
        // same answer.
        City c = cities.get(cityId);
        double hours = epochSeconds / 3600.0;
        double phase = (c.id % 1000) / 1000.0 * TWO_PI;
        double localHour = ((epochSeconds % 86400) / 3600.0 + c.lon / 15 + 48) % 24;
        int dayOfYear = Instant.ofEpochSecond(epochSeconds).atOffset(ZoneOffset.UTC).getDayOfYear();
        // +1 in the local summer (around day 196 north of the equator), -1 in the local winter
        double season = Math.cos(TWO_PI * (dayOfYear - 196) / 365.2422) * Math.signum(c.lat);
        double sunHeight = Math.cos(TWO_PI * (localHour - 15) / 24);

        double tempC = 31 - 0.45 * Math.abs(c.lat) + 0.23 * Math.abs(c.lat) * season + 4 * sunHeight
                + 3 * Math.sin(TWO_PI * hours / (24 * 4.3) + phase);
        double spread = 0.6 + 0.5 * Math.abs(Math.sin(phase + hours / 24));

        Weather w = new Weather(epochSeconds);
        w.temp = celsiusToFahrenheit(tempC);
        w.tempMin = celsiusToFahrenheit(tempC - spread);
        w.tempMax = celsiusToFahrenheit(tempC + spread);
        w.pressure = 1013 + 11 * Math.sin(TWO_PI * hours / (24 * 5.1) + 2 * phase) + 1.5 * Math.sin(TWO_PI * hours / 12);
        w.humidity = clamp(65 + 22 * Math.sin(TWO_PI * hours / (24 * 3.7) + 3 * phase) - 8 * sunHeight, 15, 100);
        double windMs = 1.5 + 2 * (1 + Math.sin(TWO_PI * hours / (24 * 2.3) + 4 * phase)) + 0.75 * (1 + sunHeight);
        w.windSpeed = windMs * 2.2369363;
        w.windDeg = Math.floorMod((long) (Math.toDegrees(phase) + hours * 5), 360);
        w.clouds = (int) clamp((w.humidity - 45) * 1.8 + (1013 - w.pressure) * 2.5, 0, 100);
        w.visibility = (int) (w.humidity < 70 ? 10000 : Math.max(2500, 10000 - (w.humidity - 70) * 250));
        w.day = localHour >= 6 && localHour < 18;
        long dayStart = epochSeconds - epochSeconds % 86400;
        w.sunrise = dayStart + Math.floorMod((long) ((6 - c.lon / 15) * 3600), 86400);
        w.sunset = dayStart + Math.floorMod((long) ((18 - c.lon / 15) * 3600), 86400);

        if (w.clouds >= 85 && w.humidity >= 80) {
            boolean snow = tempC <= 0.5;
            w.conditionId = snow ? 600 : 500;
            w.main = snow ? "Snow" : "Rain";
            w.description = snow ? "light snow" : "light rain";
            w.icon = snow ? "13" : "10";
            w.precipitation = 0.3 + (w.humidity - 80) / 8;
        } else if (w.clouds < 11) {
            condition(w, 800, "Clear", "clear sky", "01");
        } else if (w.clouds < 25) {
            condition(w, 801, "Clouds", "few clouds", "02");
        } else if (w.clouds < 51) {
            condition(w, 802, "Clouds", "scattered clouds", "03");
        } else if (w.clouds < 85) {
            condition(w, 803, "Clouds", "broken clouds", "04");
        } else {
            condition(w, 804, "Clouds", "overcast clouds", "04");
        }
        w.icon += w.day ? "d" : "n";
        return w;
    }

    private static void condition(Weather w, int id, String main, String description, String icon) {
        w.conditionId = id;
        w.main = main;
        w.description = description;
        w.icon = icon;
    }

    private static double celsiusToFahrenheit(double celsius) {
        return celsius * 9 / 5 + 32;
    }

    private static double clamp(double value, double min, double max) {
        return Math.max(min, Math.min(max, value));
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        requests.add(path + (rawQuery == null ? "" : "?" + rawQuery));
        Map<String, String> query = parseQuery(rawQuery);
        try {
            if (path.startsWith("/img/w/") && path.endsWith(".png")) {
                byte[] png = iconPng(path.substring("/img/w/".length(), path.length() - ".png".length()));
                send(exchange, png == null ? 404 : 200, "image/png", png == null ? new byte[0] : png);
                return;
            }
            String appId = query.get("APPID");
            // Any non-empty APPID is accepted here, whereas the real service also answers 401 to a
            // key it does not recognise.
            if (appId == null || appId.isEmpty()) {
                sendJson(exchange, 401, "{\"cod\":401,\"message\":\"Invalid API key.\"}");
                return;
            }
            long now = System.currentTimeMillis() / 1000;
            switch (path) {
                case "/data/2.5/group":
                    sendJson(exchange, 200, group(query.get("id"), now));
                    break;
                case "/data/2.5/find":
                    sendJson(exchange, 200, find(query.get("q"), now));
                    break;
                case "/data/2.5/forecast":
                    String forecast = forecast(query.get("id"), now);
                    sendJson(exchange, forecast == null ? 404 : 200,
                            forecast == null ? "{\"cod\":\"404\",\"message\":\"city not found\"}" : forecast);
                    break;
                default:
                    sendJson(exchange, 404, "{\"cod\":\"404\",\"message\":\"Internal error\"}");
            }
        } catch (RuntimeException e) {
            // Any RuntimeException, such as an id that is not a number, is answered with 400 and
            // the Java exception's class name as the message, a reply the real service does not
            // give.
            sendJson(exchange, 400, "{\"cod\":\"400\",\"message\":\"" + e.getClass().getSimpleName() + "\"}");
        }
    }

    private String group(String ids, long now) {
        List<String> list = new ArrayList<>();
        if (ids != null) {
            for (String id : ids.split(",")) {
                City city = cities.get(Integer.valueOf(id.trim()));
                if (city != null) list.add(current(city, now));
            }
        }
        return "{\"cnt\":" + list.size() + ",\"list\":[" + String.join(",", list) + "]}";
    }

    private String find(String text, long now) {
        List<String> list = new ArrayList<>();
        String wanted = text == null ? "" : text.trim().toLowerCase(Locale.ROOT);
        if (!wanted.isEmpty()) {
            for (City city : cities.values()) {
                if (city.name.toLowerCase(Locale.ROOT).contains(wanted)) list.add(current(city, now));
            }
        }
        return "{\"message\":\"like\",\"cod\":\"200\",\"count\":" + list.size() + ",\"list\":[" + String.join(",", list) + "]}";
    }

    /** Forty 3-hourly entries from the next 3-hour mark; null for an unknown city. */
    private String forecast(String id, long now) {
        City city = id == null ? null : cities.get(Integer.valueOf(id.trim()));
        if (city == null) return null;
        long first = (now / 10800 + 1) * 10800;
        List<String> list = new ArrayList<>();
        for (int i = 0; i < 40; i++) {
            Weather w = weatherAt(city.id, first + i * 10800L);
            list.add("{\"dt\":" + w.dt
                    + ",\"main\":{\"temp\":" + num(w.temp) + ",\"temp_min\":" + num(w.tempMin) + ",\"temp_max\":" + num(w.tempMax)
                    + ",\"pressure\":" + num(w.pressure) + ",\"sea_level\":" + num(w.pressure) + ",\"grnd_level\":" + num(w.pressure)
                    + ",\"humidity\":" + Math.round(w.humidity) + ",\"temp_kf\":0}"
                    + ",\"weather\":[" + conditionJson(w) + "]"
                    + ",\"clouds\":{\"all\":" + w.clouds + "}"
                    + ",\"wind\":{\"speed\":" + num(w.windSpeed) + ",\"deg\":" + num(w.windDeg) + "}"
                    + precipitationJson(w)
                    + ",\"sys\":{\"pod\":\"" + (w.day ? "d" : "n") + "\"}"
                    + ",\"dt_txt\":\"" + Instant.ofEpochSecond(w.dt).toString().replace('T', ' ').replace("Z", "") + "\"}");
        }
        return "{\"cod\":\"200\",\"message\":0,\"cnt\":40,\"list\":[" + String.join(",", list) + "],\"city\":{\"id\":" + city.id
                + ",\"name\":" + str(city.name) + ",\"coord\":" + coordJson(city) + ",\"country\":" + str(city.country) + "}}";
    }

    private String current(City city, long now) {
        Weather w = weatherAt(city.id, observationTime(now));
        return "{\"coord\":" + coordJson(city)
                + ",\"sys\":{\"country\":" + str(city.country) + ",\"sunrise\":" + w.sunrise + ",\"sunset\":" + w.sunset + "}"
                + ",\"weather\":[" + conditionJson(w) + "]"
                + ",\"main\":{\"temp\":" + num(w.temp) + ",\"pressure\":" + num(w.pressure) + ",\"humidity\":" + Math.round(w.humidity)
                + ",\"temp_min\":" + num(w.tempMin) + ",\"temp_max\":" + num(w.tempMax) + "}"
                + ",\"visibility\":" + w.visibility
                + ",\"wind\":{\"speed\":" + num(w.windSpeed) + ",\"deg\":" + num(w.windDeg) + "}"
                + ",\"clouds\":{\"all\":" + w.clouds + "}"
                + precipitationJson(w)
                + ",\"dt\":" + w.dt + ",\"id\":" + city.id + ",\"name\":" + str(city.name) + "}";
    }

    private static String coordJson(City city) {
        return "{\"lon\":" + num(city.lon) + ",\"lat\":" + num(city.lat) + "}";
    }

    private static String conditionJson(Weather w) {
        return "{\"id\":" + w.conditionId + ",\"main\":" + str(w.main) + ",\"description\":" + str(w.description)
                + ",\"icon\":" + str(w.icon) + "}";
    }

    private static String precipitationJson(Weather w) {
        if (w.precipitation <= 0) return "";
        return ",\"" + (w.conditionId == 600 ? "snow" : "rain") + "\":{\"3h\":" + num(w.precipitation) + "}";
    }

    private static String num(double value) {
        return String.format(Locale.ROOT, "%.2f", value);
    }

    private static String str(String value) {
        return "\"" + value.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery == null) return query;
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            query.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return query;
    }

    private static void sendJson(HttpExchange exchange, int status, String json) throws IOException {
        send(exchange, status, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** A 16x16 PNG of one colour per condition (the icon code without its day or night letter). */
    private static byte[] iconPng(String icon) throws IOException {
        Integer rgb = icon.length() == 3 ? ICON_COLOURS.get(icon.substring(0, 2)) : null;
        if (rgb == null) return null;
        int size = 16;
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (DeflaterOutputStream deflate = new DeflaterOutputStream(pixels)) {
            for (int y = 0; y < size; y++) {
                deflate.write(0);
                for (int x = 0; x < size; x++) {
                    deflate.write(rgb >> 16);
                    deflate.write(rgb >> 8);
                    deflate.write(rgb);
                }
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        pngChunk(png, "IHDR", ByteBuffer.allocate(13).putInt(size).putInt(size).put((byte) 8).put((byte) 2).array());
        pngChunk(png, "IDAT", pixels.toByteArray());
        pngChunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void pngChunk(ByteArrayOutputStream png, String type, byte[] data) throws IOException {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        png.write(ByteBuffer.allocate(4).putInt(data.length).array());
        png.write(typeBytes);
        png.write(data);
        png.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
