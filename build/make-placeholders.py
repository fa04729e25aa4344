#!/usr/bin/env python3
# Writes the placeholder PNGs in src/main/res/drawable and mipmap: one solid shape each, some with a
# word cut out of it (the icons that are a button's only content). Run: python3 build/make-placeholders.py
import os, struct, zlib

# 5x7 bitmap font: seven rows of five bits per glyph
FONT = {c: bytes.fromhex(h) for c, h in dict(
    A='0e11111f111111', B='1e11111e11111e', C='0e11101010110e', D='1e11111111111e', E='1f10101e10101f',
    H='1111111f111111', I='0e04040404040e', K='11121418141211', L='1010101010101f', M='111b1515111111',
    N='11191513111111', O='0e11111111110e', P='1e11111e101010', R='1e11111e141211', S='0f10100e01011e',
    T='1f040404040404', U='1111111111110e', W='1111111515150a', X='11110a040a1111', Z='1f01020408101f', i='04000c0404040e',
    **{'+': '0004041f040400', '-': '0000001f000000', '!': '04040404040004', '?': '0e110102040004',
       '<': '02040810080402', '>': '08040201020408'}).items()}

# name  width height shape colour [text [text colour]]; text without a colour is cut out (transparent)
SPEC = """
add_car_icon 48 48 diamond ffffff
alarm_clock 48 48 circle ffffff
alert_icon 48 48 up ffffff !
barcode_icon 48 48 rect ffffff
call_icon 64 64 circle ffffff CALL
call_icon_large 128 128 circle ffffff CALL
camera_icon 64 64 rect ffffff PHOTO
camera_icon_large 128 128 rect ffffff PHOTO
car_icon 48 48 rect ffffff
cart 48 48 circle ffffff
checked_checkbox 48 48 rect 43e07a
check_mark_square 48 48 rect ffffff
checkmark 48 48 circle 43e07a
chevron_down 48 48 down 6e9cc8
chevron_left 64 64 rect a9d1f5 BACK
chevron_right 64 64 rect ffffff NEXT
chevron_up 48 48 up ffffff
copy_padding_center 48 96 rect:12,36,36,60 ffffff
copy_padding_left 48 48 rect:24,12,46,36 ffffff
copy_padding_right 48 48 rect:2,12,24,36 ffffff
cross 64 64 rect ffffff CLOSE
cursor_white 4 48 rect:0,0,4,48 ffffff
double_left_arrow 64 64 rect ffffff <<
double_right_arrow 64 64 rect a9d1f5 >>
down_arrow 48 48 down dfe3e8
down_arrow_large 128 128 down dfe3e8
exit_icon 64 64 rect 23476e EXIT ffffff
focus 48 48 frame ffffff
hamburger 64 64 rect ffffff MENU
home_icon 64 64 rect ffffff HOME
home_icon_large 128 128 rect ffffff HOME
hut 48 48 up ffffff
info_icon 48 48 circle a9d1f5 i
list 48 48 rect ffffff
location_icon 48 48 diamond ffffff
lock_icon 48 48 rect ffffff
logo 256 96 rect:0,0,256,96 23476e
magnify_icon 64 64 circle a9d1f5 ZOOM
minus_round 64 64 circle ff8a80 -
no_image 160 120 rect:0,0,160,120 8b929b
overlay_dark_128x256 128 256 frame:0,0,128,256 00000099
photo_library_border_icon 64 64 rect ffffff ALBUM
plus_icon 48 48 rect ffffff +
plus_icon_fill 64 64 circle ffffff ADD
plus_round 64 64 circle 43e07a +
position_icon 48 48 circle ff3b30
question_icon 48 48 circle ffffff ?
reset_icon 48 48 circle ffffff
scroll_more_icon 64 64 rect ffffff MORE
send_icon 64 64 rect ffffff SEND
shadow 64 64 rect:0,0,64,64 00000080
snap_icon 64 64 circle ffffff SNAP
star 48 48 diamond f2b600
tick_icon 48 48 circle ffffff
tick_icon_large 128 128 circle ffffff
transparent 48 48 none 00000000
unchecked_checkbox 48 48 frame ffffff
unview 64 64 rect a9d1f5 HIDE
up_arrow 48 48 up ffffff
up_arrow_large 128 128 up ffffff
view 64 64 rect ffffff SHOW
view_details 48 48 rect ffffff
warning 48 48 up ff3b30 !
warning_icon 48 48 up f2b600 !
mipmap/app_logo_round 96 96 circle 2f9bff
"""

def rgba(h):
    return bytes.fromhex(h + ('' if len(h) == 8 else 'ff'))

def inside(kind, x, y, x0, y0, x1, y1):
    u, v = (x + .5 - x0) / (x1 - x0), (y + .5 - y0) / (y1 - y0)  # 0..1 across the box
    if not (0 <= u <= 1 and 0 <= v <= 1): return False
    t = max(4, min(x1 - x0, y1 - y0) // 8) / (x1 - x0), max(4, min(x1 - x0, y1 - y0) // 8) / (y1 - y0)
    return {'rect': True, 'circle': (u - .5) ** 2 + (v - .5) ** 2 <= .25, 'diamond': abs(u - .5) + abs(v - .5) <= .5,
            'up': abs(u - .5) <= v / 2, 'down': abs(u - .5) <= (1 - v) / 2, 'none': False,
            'frame': not (t[0] <= u <= 1 - t[0] and t[1] <= v <= 1 - t[1])}[kind]

def image(w, h, shape, colour, text=None, tcolour=None):
    kind, _, box = shape.partition(':')
    x0, y0, x1, y1 = map(int, box.split(',')) if box else (2, 2, w - 2, h - 2)
    px = [[rgba(colour) if inside(kind, x, y, x0, y0, x1, y1) else bytes(4) for x in range(w)] for y in range(h)]
    if text:
        tw = 6 * len(text) - 1
        s = max(1, min(int((x1 - x0) * (.8 if kind == 'circle' else 1)) // tw, int(h * .5) // 7))
        left, top = (w - tw * s) // 2, int(h * {'up': .62, 'down': .38}.get(kind, .5) - 3.5 * s)
        for i, c in enumerate(text):
            for r, bits in enumerate(FONT[c]):
                for col in range(5):
                    if bits >> (4 - col) & 1:
                        for dy in range(s):
                            for dx in range(s):
                                px[top + r * s + dy][left + (6 * i + col) * s + dx] = rgba(tcolour) if tcolour else bytes(4)
    return px

def png(path, px):
    raw = b''.join(b'\0' + b''.join(row) for row in px)
    chunk = lambda t, d: struct.pack('>I', len(d)) + t + d + struct.pack('>I', zlib.crc32(t + d))
    with open(path, 'wb') as f:
        f.write(b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', len(px[0]), len(px), 8, 6, 0, 0, 0))
                + chunk(b'IDAT', zlib.compress(raw, 9)) + chunk(b'IEND', b''))

res = os.path.join(os.path.dirname(os.path.abspath(__file__)), '..', 'src', 'main', 'res')
for line in SPEC.strip().splitlines():
    name, w, h, shape, colour, *text = line.split()
    path = os.path.join(res, name if '/' in name else 'drawable/' + name) + '.png'
    os.makedirs(os.path.dirname(path), exist_ok=True)
    png(path, image(int(w), int(h), shape, colour, *text))
