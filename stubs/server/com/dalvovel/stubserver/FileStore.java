/*
 * Stand-in API server (test code, not the app's real backend): the files it serves under /files/.
 * Uploaded files are kept in a temporary folder; the sample records' images are plain PNGs of one
 * solid colour, a different colour per name.
 */
package com.dalvovel.stubserver;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Set;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

public final class FileStore {

    private final Path dir;
    private final Set<String> samples = new HashSet<>();
    private String baseUrl = "";
    private int lastId;

    FileStore() {
        try {
            dir = Files.createTempDirectory("dalvovel-uploads");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    /** The address of a stored or sample file. */
    public String url(String name) {
        return baseUrl + "/files/" + URLEncoder.encode(name, StandardCharsets.UTF_8).replace("+", "%20");
    }

    /** Names a sample file; /files/ generates the PNG ones (sample videos and documents are not served). */
    void addSample(String name) {
        samples.add(name);
    }

    /** Stores an upload and returns its address. */
    public synchronized String save(Request.Upload upload) {
        String safe = upload.fileName().replaceAll("[^A-Za-z0-9._-]", "_");
        String name = "u" + (++lastId) + "-" + (safe.isEmpty() ? "file" : safe);
        try {
            Files.write(dir.resolve(name), upload.bytes());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return url(name);
    }

    /** Deletes an uploaded file given its address; addresses of other files are left alone. */
    public synchronized void delete(String url) {
        String prefix = baseUrl + "/files/";
        if (url == null || !url.startsWith(prefix)) {
            return;
        }
        String name = URLDecoder.decode(url.substring(prefix.length()), StandardCharsets.UTF_8);
        if (!name.contains("/") && !name.contains("\\")) {
            try {
                Files.deleteIfExists(dir.resolve(name));
            } catch (IOException ignored) {
                // nothing to clean up then
            }
        }
    }

    /** The bytes of a stored file or generated sample image, or null when there is no such file. */
    synchronized byte[] read(String name) throws IOException {
        if (name.contains("/") || name.contains("\\") || name.startsWith(".")) {
            return null;
        }
        Path file = dir.resolve(name);
        if (Files.isRegularFile(file)) {
            return Files.readAllBytes(file);
        }
        return samples.contains(name) && name.endsWith(".png") ? solidPng(name) : null;
    }

    static String contentType(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".png")) {
            return "image/png";
        }
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) {
            return "image/jpeg";
        }
        if (n.endsWith(".pdf")) {
            return "application/pdf";
        }
        return "application/octet-stream";
    }

    /** A 320x200 PNG of one colour picked from the name. */
    static byte[] solidPng(String name) throws IOException {
        float hue = Math.floorMod(name.hashCode(), 360) / 360f;
        int rgb = Color.HSBtoRGB(hue, 0.55f, 0.8f);
        BufferedImage image = new BufferedImage(320, 200, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** Removes the temporary folder and what was uploaded. */
    synchronized void clear() {
        try (Stream<Path> files = Files.walk(dir)) {
            files.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        } catch (IOException ignored) {
            // the folder is temporary anyway
        }
    }
}
