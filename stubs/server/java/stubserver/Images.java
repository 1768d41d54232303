// Stand-in backend (stubs/server): the images the app loads from its web hosts (home banners, operator
// logos: api.md 2.3). Stands in for those web servers' image files, which can't be had.
package stubserver;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * GET .../Images/Front/slider/.../NNN.jpg: a banner (640x240); GET .../Images/companylogo/ID.jpg: the logo of
 * the operator with that id (96x96), none for an unknown id. Each picture is drawn from its name (colours
 * from the name's hash), as PNG bytes.
 */
final class Images {
    private static final Pattern BANNER = Pattern.compile(".*/images/front/slider/(?:.*/)?([\\w-]+)\\.(?:jpe?g|png)");
    private static final Pattern LOGO = Pattern.compile(".*/images/companylogo/([\\w-]+)\\.(?:jpe?g|png)");

    private Images() {}

    /** The picture for this path (compared without case), or null when there is none. */
    static byte[] find(Store store, String path) throws IOException {
        String lower = path.toLowerCase(Locale.ROOT);
        Matcher banner = BANNER.matcher(lower);
        if (banner.matches()) {
            return draw(640, 240, "banner " + banner.group(1));
        }
        Matcher logo = LOGO.matcher(lower);
        if (logo.matches()) {
            synchronized (store) {
                for (Store.Service s : store.services) {
                    if (s.operatorId.equalsIgnoreCase(logo.group(1))) {
                        return logo(s);
                    }
                }
            }
        }
        return null;
    }

    /** The operator's logo (also sent as base64 by GetServiceLogo). */
    static byte[] logo(Store.Service s) throws IOException {
        return draw(96, 96, "logo " + s.name);
    }

    private static byte[] draw(int width, int height, String name) throws IOException {
        int hash = name.hashCode();
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0x404040 | (hash & 0xBFBFBF)));
        g.fillRect(0, 0, width, height);
        g.setColor(new Color(0xFFFFFF ^ (hash & 0xFFFFFF)));
        g.fillOval(width / 4, height / 4, width / 2, height / 2);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
