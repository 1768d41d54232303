#!/usr/bin/env python3
"""Swaps two resource type ids of package 0x7f in an aapt-linked resource APK and in generated R.java files.

aapt v1 insists that type 0x01 is `attr` ("First type is not attr!"), while the app's holder classes pin
`anim` at 0x7f01xxxx. So res/values/public.xml pins anim at type 0x02 (and one attr at 0x01), and this
step renumbers afterwards: every resource id 0x7f01xxxx becomes 0x7f02xxxx and the other way round, in
resources.arsc (type and type-spec chunks, the type name pool, bag parents and keys, references), in
every compiled XML file (resource maps, attribute and CDATA values) and in the R.java sources.
App attr ids stay above the framework's, so sorted attribute lists stay sorted.

Usage: swap_types.py A B resources.ap_ R.java...    (A, B: type ids, e.g. 1 2)
"""
import struct, sys, zipfile, os, re, shutil

A, B = int(sys.argv[1]), int(sys.argv[2])
apk = sys.argv[3]
rfiles = sys.argv[4:]

def rid(v):
    if (v >> 24) == 0x7f:
        t = (v >> 16) & 0xff
        if t == A:
            return (v & 0xff00ffff) | (B << 16)
        if t == B:
            return (v & 0xff00ffff) | (A << 16)
    return v

REF_TYPES = (0x01, 0x02, 0x07, 0x08)

def fix_value(buf, off):
    # Res_value: size u16, res0 u8, dataType u8, data u32
    dt = buf[off + 3]
    if dt in REF_TYPES:
        (d,) = struct.unpack_from('<I', buf, off + 4)
        struct.pack_into('<I', buf, off + 4, rid(d))

def fix_pool_swap(buf, off):
    # swap string A-1 and B-1 of a string pool (the package's type name pool)
    hs = struct.unpack_from('<H', buf, off + 2)[0]
    count = struct.unpack_from('<I', buf, off + 8)[0]
    base = off + hs
    ia, ib = base + 4 * (A - 1), base + 4 * (B - 1)
    if A - 1 < count and B - 1 < count:
        va, vb = struct.unpack_from('<I', buf, ia)[0], struct.unpack_from('<I', buf, ib)[0]
        struct.pack_into('<I', buf, ia, vb)
        struct.pack_into('<I', buf, ib, va)

def fix_type(buf, off, hs, size):
    tid = buf[off + 8]
    if tid in (A, B):
        buf[off + 8] = B if tid == A else A
    count = struct.unpack_from('<I', buf, off + 12)[0]
    estart = struct.unpack_from('<I', buf, off + 16)[0]
    for i in range(count):
        eo = struct.unpack_from('<I', buf, off + hs + 4 * i)[0]
        if eo == 0xFFFFFFFF:
            continue
        e = off + estart + eo
        esize, eflags = struct.unpack_from('<HH', buf, e)
        if eflags & 0x0001:
            parent, n = struct.unpack_from('<II', buf, e + 8)
            struct.pack_into('<I', buf, e + 8, rid(parent))
            m = e + esize
            for _ in range(n):
                (name,) = struct.unpack_from('<I', buf, m)
                struct.pack_into('<I', buf, m, rid(name))
                fix_value(buf, m + 4)
                m += 12
        else:
            fix_value(buf, e + esize)

def fix_arsc(data):
    buf = bytearray(data)
    t, hs, size = struct.unpack_from('<HHI', buf, 0)
    assert t == 0x0002
    off = hs
    while off < size:
        ct, chs, csize = struct.unpack_from('<HHI', buf, off)
        if ct == 0x0200:
            (pid,) = struct.unpack_from('<I', buf, off + 8)
            if pid == 0x7f:
                type_strings = struct.unpack_from('<I', buf, off + 8 + 4 + 256)[0]
                fix_pool_swap(buf, off + type_strings)
                p = off + chs
                while p < off + csize:
                    st, shs, ssize = struct.unpack_from('<HHI', buf, p)
                    if st == 0x0202:
                        tid = buf[p + 8]
                        if tid in (A, B):
                            buf[p + 8] = B if tid == A else A
                    elif st == 0x0201:
                        fix_type(buf, p, shs, ssize)
                    p += ssize
        off += csize
    return bytes(buf)

def fix_xml(data):
    buf = bytearray(data)
    t, hs, size = struct.unpack_from('<HHI', buf, 0)
    off = hs
    while off < min(size, len(buf)):
        ct, chs, csize = struct.unpack_from('<HHI', buf, off)
        if csize == 0:
            break
        if ct == 0x0180:
            for p in range(off + chs, off + csize, 4):
                (v,) = struct.unpack_from('<I', buf, p)
                struct.pack_into('<I', buf, p, rid(v))
        elif ct == 0x0102:
            ext = off + chs
            astart, asize, acount = struct.unpack_from('<HHH', buf, ext + 8)
            for i in range(acount):
                a = ext + astart + i * asize
                fix_value(buf, a + 12)
        elif ct == 0x0104:
            fix_value(buf, off + chs + 4)
        off += csize
    return bytes(buf)

tmp = apk + '.tmp'
with zipfile.ZipFile(apk) as zin, zipfile.ZipFile(tmp, 'w') as zout:
    for info in zin.infolist():
        data = zin.read(info.filename)
        if info.filename == 'resources.arsc':
            data = fix_arsc(data)
        elif len(data) >= 8 and struct.unpack_from('<HH', data, 0) == (0x0003, 8):
            data = fix_xml(data)
        zout.writestr(info, data)
os.replace(tmp, apk)

pat = re.compile(r'0x7f(%02x|%02x)([0-9a-f]{4})' % (A, B))
sa, sb = '%02x' % A, '%02x' % B
for f in rfiles:
    s = open(f, encoding='utf-8').read()
    s2 = pat.sub(lambda m: '0x7f' + (sb if m.group(1) == sa else sa) + m.group(2), s)
    if s2 != s:
        open(f, 'w', encoding='utf-8').write(s2)
