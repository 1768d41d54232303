// Stand-in for the micro-ATM card reader (a device) at the far end of its serial link (Bluetooth RFCOMM): reads
// the frames the app's reader code (com.mf.mpos PosController over com.dorvafen MessageTransport) sends and answers
// each in the same framing: 0x4D 0x46, a two-byte BCD length, 0x2F, the command, the sequence plus one, the status
// ("00" done, "01" command not supported), the fields, ETX and the XOR of the bytes from the length on. It answers
// the clock setting of the connection (7428), the reader's information (32776) and a cancel (7432).
package cardreader;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.io.ByteArrayOutputStream;

public final class CardReader {
    private static final Charset GBK = Charset.forName("GBK");

    /** The reader's terminal name, as it reports it. */
    public final String terminal;

    public CardReader(String terminal) {
        this.terminal = terminal;
    }

    /** Answers the frames read from fromApp on toApp until the link closes. */
    public void serve(InputStream fromApp, OutputStream toApp) {
        try {
            while (true) {
                int b = fromApp.read();
                if (b < 0) {
                    return;
                }
                if (b != 0x4D || fromApp.read() != 0x46) {
                    continue;
                }
                byte[] head = new byte[2];
                readFully(fromApp, head);
                int length = bcd(head[0]) * 100 + bcd(head[1]);
                byte[] rest = new byte[length + 2];
                readFully(fromApp, rest);
                toApp.write(answer(rest));
                toApp.flush();
            }
        } catch (IOException e) {
            // the link closed
        }
    }

    /** The answer to a request frame, given from its 0x2F on (command, sequence, data, ETX, XOR). */
    byte[] answer(byte[] request) {
        int command = ((request[1] & 0xFF) << 8) | (request[2] & 0xFF);
        int sequence = request[3];
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        switch (command) {
            case 7428: // the clock, set on connecting: done
            case 7432: // cancel
                body.write('0');
                body.write('0');
                body.write(0);
                break;
            case 32776: // the reader's information: terminal, encryption mode, key state, version, features
                body.write('0');
                body.write('0');
                field(body, terminal);
                body.write(1);
                body.write(0);
                field(body, "M60M-READER-V1.02");
                field(body, "BT");
                field(body, "");
                break;
            default:
                body.write('0');
                body.write('1');
        }
        byte[] data = body.toByteArray();
        int length = data.length + 4;
        byte[] frame = new byte[data.length + 10];
        frame[0] = 0x4D;
        frame[1] = 0x46;
        frame[2] = toBcd(length / 100);
        frame[3] = toBcd(length % 100);
        frame[4] = 0x2F;
        frame[5] = (byte) (command >> 8);
        frame[6] = (byte) command;
        frame[7] = (byte) (sequence == 127 ? 0 : sequence + 1);
        System.arraycopy(data, 0, frame, 8, data.length);
        frame[frame.length - 2] = 2;
        byte xor = 0;
        for (int i = 2; i < frame.length - 1; i++) {
            xor ^= frame[i];
        }
        frame[frame.length - 1] = xor;
        return frame;
    }

    /** A field: its length as two BCD bytes, then the GBK text. */
    private static void field(ByteArrayOutputStream out, String text) {
        byte[] bytes = text.getBytes(GBK);
        out.write(toBcd(bytes.length / 100));
        out.write(toBcd(bytes.length % 100));
        out.write(bytes, 0, bytes.length);
    }

    private static void readFully(InputStream in, byte[] into) throws IOException {
        for (int n = 0; n < into.length; ) {
            int r = in.read(into, n, into.length - n);
            if (r < 0) {
                throw new IOException("link closed");
            }
            n += r;
        }
    }

    private static byte toBcd(int value) {
        return (byte) (((value / 10) << 4) | (value % 10));
    }

    private static int bcd(byte b) {
        return ((b >> 4) & 0x0F) * 10 + (b & 0x0F);
    }
}
