/*
 * Draws one frame of the four-in-a-row screen for the current room and moves that room's game
 * forward from touches and animation. render is the entry point. It picks a branch from
 * Setting.state[Setting.roomNumber], draws the names, scores, board, selector or status text, and
 * calls the private helpers. A drop starts in blockticked after a released touch, moves a dot down
 * over several frames in renderFalling or renderFallingTarget, then writes the cell and runs
 * checkfor4onarow. The room then moves to VierOpEenRij, to GameOver, or to the next player. All
 * state lives in static fields of Setting and Assets and is shared across calls and frames; the
 * board Setting.field[room][column][row] holds "0" for empty, "1" for yellow and "2" for red.
 */
package nl.obleren.fourinarow;

/**
 * Every member is static and reads or writes the static fields of Setting, Assets and Game, so
 * nothing is kept per instance.
 */
public class RenderGame extends MainActivity
{

    // cycle for text animation
    private static void renderAnimation(String animValue)
    {
        // The parity of growText in hundredths stores the pulse direction: even means grow and odd
        // means shrink. Starting from 1.00, the scale rises by 0.02 per frame to 2.00, is clamped
        // to the odd 1.99, then falls by 0.02 to 0.99 and snaps back to an even 1.00. Math.round
        // absorbs the float drift of the steps.
        int animText = Math.round(Setting.growText * 100f);
        if (animText % 2 == 0)// even
        {
            Setting.growText = Setting.growText + 0.02f;
            // A value of 2.00 would read as even and keep growing, so 1.99 is used because it is
            // odd and the next frame shrinks.
            if (Setting.growText >= 2)
            {
                Setting.growText = 1.99f;
            }
        } else // odd
        {
            Setting.growText = Setting.growText - 0.02f;
            if (Setting.growText <= 1) // back to original size
            {
                Setting.growText = 1f;
                // Each return to 1 ends one pulse. After the second pulse, growteller restarts at
                // 0 and justStarted is cleared, which stops the start-of-game animation in render.
                Setting.growteller++;
                if (Setting.growteller == 2)
                {
                    Setting.growteller = 0;
                    Setting.justStarted = false;
                }
            }
        }
        // The pulse scale is applied only while the text, measured at the font's current scale, is
        // narrower than 650; otherwise the current scale is kept and shrunk below.
        if (Assets.fontBig.getBounds(animValue).width < 650f)
        {
            Assets.fontBig.setScale(Setting.growText);
        }

        // Make sure the text fits on screen:
        do
        {
            // The loop body runs at least once, so the scale always drops by at least 0.02. It
            // then keeps dropping until the width is under 650.
            Assets.fontBig.setScale(Assets.fontBig.getScaleX() - 0.02f);
        }
        while (Assets.fontBig.getBounds(animValue).width >= 650f);

        // Centres the text on x = 400; for example, a width of 300 gives textx 250.
        int textx = 400 - Math.round(Assets.fontBig.getBounds(animValue).width / 2f);
        int imgy = 480;
        // Alpha falls as the text grows: it is 1 at scale 1 and 0.01 at 1.99. The win glow in
        // renderVierOpEenRij uses growText - 1, so it fades in while the text fades out.
        Assets.fontBig.setColor(1, 1, 1, 2 - Setting.growText);
        Assets.fontBig.draw(Game.batch, animValue, Basis.calcX(textx), Basis.calcY(imgy - Math.round(Assets.fontBig.getBounds(animValue).height), Assets.fontBig.getBounds(animValue).height));
        // fontBig's scale and colour are shared with every other use of the font, so both are
        // reset after drawing.
        Assets.fontBig.setScale(1);
        Assets.fontBig.setColor(1, 1, 1, 1);
    }

    private static void renderHold()
    {
        // While holding, only the background is drawn. Touches are discarded every frame, so
        // nothing pressed during the hold acts once play resumes.
        Assets.background1.draw(Game.batch);
        // reset touch status
        Setting.TouchX = 0;
        Setting.TouchY = 0;
        Setting.TouchStatus = Setting.touchStatus.None;
    }

    private static void renderGameOver()
    {
        renderAnimation("Game over!");
    }

    private static void renderVierOpEenRij()
    {
        // direcendx and direcendy are the cell where checkfor4onarow's scan reached four, which is
        // the last cell of the run in scan order. Each branch steps from that end to draw all four
        // cells.
        int pos1 = Setting.direcendx;
        int pos2 = Setting.direcendy;
        int x;

        if (Setting.direc.equals("h"))
        {
            // The horizontal scan counts with rising column, so the end is the rightmost cell; an
            // end at column 5 draws columns 2 to 5.
            pos1 = pos1 - 3;
            for (x = 0; x < 4; x++)
            {
                if (Setting.playerOneWins[Setting.roomNumber])
                {
                    // Glow positions use the same cell formula as renderWorld's dots, shifted by
                    // 36 in both axes before Basis converts them. Red marks a win by player one
                    // and yellow a win by the other player, and the alpha growText - 1 pulses with
                    // the win text.
                    Assets.redGlow.setPosition(Basis.calcX(Setting.xStart + 1 - 36 + Math.round((pos1 + x) * 0.1f) + (Setting.w * (pos1 + x))), Basis.calcY(Setting.yStart - 36 + ((Setting.w + Setting.yVerspring) * pos2), Assets.redGlow.getHeight()));
                    Assets.redGlow.draw(Game.batch, Setting.growText - 1);
                } else
                {
                    Assets.yellowGlow.setPosition(Basis.calcX(Setting.xStart + 1 - 36 + Math.round((pos1 + x) * 0.1f) + (Setting.w * (pos1 + x))), Basis.calcY(Setting.yStart - 36 + ((Setting.w + Setting.yVerspring) * pos2), Assets.yellowGlow.getHeight()));
                    Assets.yellowGlow.draw(Game.batch, Setting.growText - 1);
                }
            }
        } else if (Setting.direc.equals("v"))
        {
            // The vertical scan counts with rising row, so the end is the largest row and the run
            // covers rows pos2 - 3 to pos2.
            pos2 = pos2 - 3;
            for (x = 0; x < 4; x++)
            {
                if (Setting.playerOneWins[Setting.roomNumber])
                {
                    Assets.redGlow.setPosition(Basis.calcX(Setting.xStart + 1 - 36 + Math.round((pos1) * 0.1f) + (Setting.w * (pos1))), Basis.calcY(Setting.yStart - 36 + ((Setting.w + Setting.yVerspring) * (pos2 + x)), Assets.redGlow.getHeight()));
                    Assets.redGlow.draw(Game.batch, Setting.growText - 1);
                } else
                {
                    Assets.yellowGlow.setPosition(Basis.calcX(Setting.xStart + 1 - 36 + Math.round((pos1) * 0.1f) + (Setting.w * (pos1))), Basis.calcY(Setting.yStart - 36 + ((Setting.w + Setting.yVerspring) * (pos2 + x)), Assets.yellowGlow.getHeight()));
                    Assets.yellowGlow.draw(Game.batch, Setting.growText - 1);
                }
            }
        } else if (Setting.direc.equals("d_lo"))
        {
            // For d_lo the scan ends at the smallest column and largest row, so no start offset is
            // needed. Each step moves one column right and one row back.
            for (x = 0; x < 4; x++)
            {
                if (Setting.playerOneWins[Setting.roomNumber])
                {
                    Assets.redGlow.setPosition(Basis.calcX(Setting.xStart + 1 - 36 + Math.round((pos1 + x) * 0.1f) + (Setting.w * (pos1 + x))), Basis.calcY(Setting.yStart - 36 + ((Setting.w + Setting.yVerspring) * (pos2 - x)), Assets.redGlow.getHeight()));
                    Assets.redGlow.draw(Game.batch, Setting.growText - 1);
                } else
                {
                    Assets.yellowGlow.setPosition(Basis.calcX(Setting.xStart + 1 - 36 + Math.round((pos1 + x) * 0.1f) + (Setting.w * (pos1 + x))), Basis.calcY(Setting.yStart - 36 + ((Setting.w + Setting.yVerspring) * (pos2 - x)), Assets.yellowGlow.getHeight()));
                    Assets.yellowGlow.draw(Game.batch, Setting.growText - 1);
                }
            }
        } else if (Setting.direc.equals("d_ro"))
        {
            // In d_ro both indices rise together during the scan, so both are moved back 3 to
            // reach the first cell.
            pos1 = pos1 - 3;
            pos2 = pos2 - 3;
            for (x = 0; x < 4; x++)
            {
                if (Setting.playerOneWins[Setting.roomNumber])
                {
                    Assets.redGlow.setPosition(Basis.calcX(Setting.xStart + 1 - 36 + Math.round((pos1 + x) * 0.1f) + (Setting.w * (pos1 + x))), Basis.calcY(Setting.yStart - 36 + ((Setting.w + Setting.yVerspring) * (pos2 + x)), Assets.redGlow.getHeight()));
                    Assets.redGlow.draw(Game.batch, Setting.growText - 1);
                } else
                {
                    Assets.yellowGlow.setPosition(Basis.calcX(Setting.xStart + 1 - 36 + Math.round((pos1 + x) * 0.1f) + (Setting.w * (pos1 + x))), Basis.calcY(Setting.yStart - 36 + ((Setting.w + Setting.yVerspring) * (pos2 + x)), Assets.yellowGlow.getHeight()));
                    Assets.yellowGlow.draw(Game.batch, Setting.growText - 1);
                }
            }
        }
    }

    private static boolean checkFieldFull(int roomNr)
    {
        boolean fieldFull = false;
        int blocks = 0;

        // check column 7 -> 0 to see if all blocks are occupied
        for (int cy = 7; cy >= 0; cy--)
        {

            // Only row 0 is read, once for each of the 8 columns. blockticked stacks pieces from
            // row 7 upward, so a taken row 0 leaves that column no free cell, and 8 taken tops
            // mean a full board. Null or empty cells are rewritten to "0" first, so equals below
            // never runs on null.
            if ((Setting.field[roomNr][cy][0] + "").equals("null") || (Setting.field[roomNr][cy][0] + "").equals(""))
            {
                Setting.field[roomNr][cy][0] = "0";
            }

            if (!Setting.field[roomNr][cy][0].equals("0"))
            {
                blocks++;
            }
        }
        if (blocks == 8)
        {
            fieldFull = true;
        }

        return fieldFull;
    }

    private static void renderFalling()
    {

        // Each frame moves the dot 10 units. render calls this before renderWorld, so the board
        // image is drawn over the dot.
        int scanvel = 10;

        // The step and the landing test both run in the same call, so the frame in which scany
        // passes scan_yposFalling also lands the piece.
        if (Setting.scany <= Setting.scan_yposFalling)
        {
            Setting.scany = Setting.scany + scanvel;
            // The colour follows the player on turn: player one's dot is red and the other
            // player's is yellow, matching the "2" and "1" written below.
            if (!Setting.playerOneOnTurn[Setting.roomNumber])
            {
                Assets.yellowDot.setPosition(Basis.calcX(Setting.scanx), Basis.calcY(Setting.scany, Assets.yellowDot.getHeight()));
                Assets.yellowDot.draw(Game.batch);
            } else
            {
                Assets.redDot.setPosition(Basis.calcX(Setting.scanx), Basis.calcY((Setting.scany), Assets.redDot.getHeight()));
                Assets.redDot.draw(Game.batch);
            }
        }

        if (Setting.scany > Setting.scan_yposFalling)
        {
            // On landing, the falling sound started in blockticked is stopped, scany is reset for
            // the next drop, and the mover's value goes into the cell at posx, posy.
            Assets.falling.stop();
            Basis.playSound(Assets.tick, 1f);
            Setting.scany = Setting.scan_ystart;
            if (!Setting.playerOneOnTurn[Setting.roomNumber])
            {
                Setting.field[Setting.roomNumber][Setting.posx][Setting.posy] = "1";
            } else
            {
                Setting.field[Setting.roomNumber][Setting.posx][Setting.posy] = "2";
            }

            // The win check must run before the turn is switched, because vieropeenrij credits
            // whoever playerOneOnTurn names, and here that is still the mover.
            checkfor4onarow(Setting.field[Setting.roomNumber][Setting.posx][Setting.posy], Setting.posx, Setting.posy, Setting.roomNumber);
            if (!Setting.VierOpEenRij[Setting.roomNumber])
            {
                // A full board with no four in a row ends as GameOver; otherwise play passes to
                // the other player.
                if (checkFieldFull(Setting.roomNumber))
                {
                    Setting.state[Setting.roomNumber] = Setting.GameState.GameOver;
                } else
                {
                    Basis.switchPlayer(Setting.roomNumber);
                }
            } else
            {
                Setting.state[Setting.roomNumber] = Setting.GameState.VierOpEenRij;
                // VierOpEenRij was already set inside vieropeenrij; these calls record a game won
                // by this drop.
                Basis.addOneToGameCount();
                Basis.addOneToScore();
            }
            // Any touch made while the piece was falling is discarded.
            Setting.TouchStatus = Setting.touchStatus.None;
        }
    }

    private static void renderFallingTarget()
    {
        // Mirrors renderFalling for a drop in Setting.targetRoom at targetPosx, targetPosy, with
        // its own scan fields. A win here calls removeOneToScore instead of addOneToScore.
        int scanvel = 10;

        if (Setting.scanyTarget <= Setting.scan_yposFallingTarget)
        {
            Setting.scanyTarget = Setting.scanyTarget + scanvel;
            if (!Setting.playerOneOnTurn[Setting.targetRoom])
            {
                Assets.yellowDot.setPosition(Basis.calcX(Setting.scanxTarget), Basis.calcY((Setting.scanyTarget), Assets.yellowDot.getHeight()));
                Assets.yellowDot.draw(Game.batch);
            } else
            {
                Assets.redDot.setPosition(Basis.calcX(Setting.scanxTarget), Basis.calcY((Setting.scanyTarget), Assets.redDot.getHeight()));
                Assets.redDot.draw(Game.batch);
            }
        }

        if (Setting.scanyTarget > Setting.scan_yposFallingTarget)
        {
            Assets.falling.stop();
            Basis.playSound(Assets.tick, 1f);
            Setting.scanyTarget = Setting.scan_ystartTarget;
            if (!Setting.playerOneOnTurn[Setting.targetRoom])
            {
                Setting.field[Setting.targetRoom][Setting.targetPosx][Setting.targetPosy] = "1";
            } else
            {
                Setting.field[Setting.targetRoom][Setting.targetPosx][Setting.targetPosy] = "2";
            }

            checkfor4onarow(Setting.field[Setting.targetRoom][Setting.targetPosx][Setting.targetPosy], Setting.targetPosx, Setting.targetPosy, Setting.targetRoom);
            if (!Setting.VierOpEenRij[Setting.targetRoom])
            {
                if (checkFieldFull(Setting.targetRoom))
                {
                    Setting.state[Setting.targetRoom] = Setting.GameState.GameOver;
                } else
                {

                    Basis.switchPlayer(Setting.targetRoom);
                }
            } else
            {
                Setting.state[Setting.targetRoom] = Setting.GameState.VierOpEenRij;
                Basis.addOneToGameCount();
                Basis.removeOneToScore();
            }
            Setting.TouchStatus = Setting.touchStatus.None;
        }
    }

    /**
     * Looks for four equal cells through the new piece at posx, posy, scanning up to 3 cells
     * either side in the order h, v, d_ro, d_lo. Only the first run found is reported to
     * vieropeenrij, with the cell where the count reached 4. Every cell read must hold a non-null
     * String.
     */
    private static void checkfor4onarow(String matchcolor, int posx, int posy, int roomNr)
    {
        boolean gotyou = false;
        int x;
        int y;
        int px;
        int py;
        int fouronarow_h = 0;
        int fouronarow_v = 0;
        int fouronarow_d = 0;

        // horizontal
        for (x = -3; x <= 3; x++)
        {
            px = (posx + x);

            // Off-board cells neither count nor reset the run. They can only lie at the ends of
            // the 7-cell window, so any run that is counted stays contiguous.
            if (px >= 0 && px <= 7)
            {
                if (Setting.field[roomNr][px][posy].equals(matchcolor))
                {
                    fouronarow_h++;
                    // For example, a piece at column 3 with the same colour in columns 0 to 2
                    // counts 1, 2, 3 and 4 at px 0 to 3, so the reported end is column 3. A run
                    // longer than four stops at its fourth cell.
                    if (fouronarow_h >= 4)
                    {
                        vieropeenrij("h", px, posy, roomNr);
                        gotyou = true;
                        break;
                    }
                } else
                {
                    // A mismatch restarts the count, so only unbroken runs reach 4.
                    fouronarow_h = 0;
                }
            }
        }


        // vertical
        if (!gotyou)
        {
            for (y = -3; y <= 3; y++)
            {
                py = (posy + y);
                if (py >= 0 && py <= 7)
                {
                    if (Setting.field[roomNr][posx][py].equals(matchcolor))
                    {
                        fouronarow_v++;
                        if (fouronarow_v >= 4)
                        {
                            vieropeenrij("v", posx, py, roomNr);
                            gotyou = true;
                            break;
                        }
                    } else
                    {
                        fouronarow_v = 0;
                    }
                }
            }
        }

        // diagonal - left to right
        if (!gotyou)
        {
            for (y = -3; y <= 3; y++)
            {
                // Both indices rise together, which matches renderVierOpEenRij's d_ro branch; that
                // branch steps back 3 in both indices from the reported end.
                px = (posx + y);
                py = (posy + y);

                if (px >= 0 && px <= 7)
                {
                    if (py >= 0 && py <= 7)
                    {
                        if (Setting.field[roomNr][px][py].equals(matchcolor))
                        {
                            fouronarow_d++;
                            if (fouronarow_d >= 4)
                            {
                                vieropeenrij("d_ro", px, py, roomNr);
                                gotyou = true;
                                break;
                            }
                        } else
                        {
                            fouronarow_d = 0;
                        }
                    }
                }
            }
            // Both diagonals share this counter, so it is cleared before the second diagonal is
            // scanned.
            fouronarow_d = 0;

            // diagonal - right to left
            if (!gotyou)
            {
                // As y counts down, the column falls and the row rises. The reported end therefore
                // has the smallest column and largest row, which is the layout d_lo draws from.
                for (y = 3; y >= -3; y--)
                {
                    px = (posx + y);
                    py = (posy - y);

                    if (px >= 0 && px <= 7)
                    {
                        if (py >= 0 && py <= 7)
                        {
                            if (Setting.field[roomNr][px][py].equals(matchcolor))
                            {
                                fouronarow_d++;
                                if (fouronarow_d >= 4)
                                {
                                    vieropeenrij("d_lo", px, py, roomNr);
                                    gotyou = true;
                                    break;
                                }
                            } else
                            {
                                fouronarow_d = 0;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Records the winning run for renderVierOpEenRij and credits the player on turn. direc,
     * direcendx and direcendy are single shared fields rather than per-room values, so they
     * describe the last win found in any room.
     */
    private static void vieropeenrij(String direc, int pos1, int pos2, int roomNr)
    {
        Setting.direcendx = pos1;
        Setting.direcendy = pos2;
        Setting.direc = direc;
        Setting.VierOpEenRij[roomNr] = true;
        // Column 0 of roomScore counts player one's wins and column 1 counts the other player's.
        if (Setting.playerOneOnTurn[roomNr])
        {
            Setting.playerOneWins[roomNr] = true;
            Setting.roomScore[roomNr][0]++;
        } else if (!Setting.playerOneOnTurn[roomNr])
        {
            Setting.playerOneWins[roomNr] = false;
            Setting.roomScore[roomNr][1]++;
        }
        Setting.state[roomNr] = Setting.GameState.VierOpEenRij;
    }


    private static void renderWorld()
    {

        // The column width is stored in Setting.w, which renderVierOpEenRij, blockticked and the
        // falling-dot positions read. They see the value from the most recent renderWorld call.
        Setting.w = Math.round(Setting.xWidth / 8);

        String fieldValue;
        // A negative roomNumber draws no pieces, only the background.
        if (Setting.roomNumber >= 0)
        {
            for (int f = 0; f < 8; f++)
            {
                for (int g = 0; g < 8; g++)
                {
                    // Concatenating with "" turns a null cell into the string "null", so both null
                    // and empty cells are rewritten to "0" before equals is called on them. This
                    // also prepares the board for the other methods that call equals on cells.
                    fieldValue = Setting.field[Setting.roomNumber][f][g] + "";
                    if (fieldValue.equals("null") || fieldValue.equals(""))
                    {
                        Setting.field[Setting.roomNumber][f][g] = "0";
                    }
                    if (Setting.field[Setting.roomNumber][f][g].equals("1"))
                    {
                        // round(f * 0.1) adds 0 for columns 0 to 4 and 1 for columns 5 to 7,
                        // because Math.round rounds 0.5 up; column 5 starts at xStart + 2 + 5w.
                        // Rows are w + yVerspring apart.
                        Assets.yellowDot.setPosition(Basis.calcX((Setting.xStart + 1) + Math.round((f) * 0.1f) + (Setting.w * f)), Basis.calcY((Setting.yStart + (Setting.w + Setting.yVerspring) * g), Assets.yellowDot.getHeight()));
                        Assets.yellowDot.draw(Game.batch);
                    } else if (Setting.field[Setting.roomNumber][f][g].equals("2"))
                    {
                        Assets.redDot.setPosition(Basis.calcX((Setting.xStart + 1) + Math.round((f) * 0.1f) + (Setting.w * f)), Basis.calcY((Setting.yStart + (Setting.w + Setting.yVerspring) * g), Assets.yellowDot.getHeight()));
                        Assets.redDot.draw(Game.batch);
                    }
                }
            }
        }

        // The background is drawn after the pieces, so it lies on top of them in the batch.
        Assets.background1.draw(Game.batch);
    }


    private static void renderScores()
    {
        String scoreCount;
        int textx;

        scoreCount = Setting.roomScore[Setting.roomNumber][0] + "";
        Assets.font.setScale(1);
        Assets.font.setColor(1, 0, 0, 1);
        // Player one's score is right-aligned to end at 380 and player two's starts at 420, so the
        // pair straddles the centre at 400. A score 30 units wide starts at 350.
        textx = 380 - Math.round(Assets.font.getBounds(scoreCount).width);
        Assets.font.draw(Game.batch, scoreCount, Basis.calcX(textx), Basis.calcY(Setting.yTopOffset, Assets.font.getBounds(scoreCount).height));
        scoreCount = Setting.roomScore[Setting.roomNumber][1] + "";
        Assets.font.setColor(1, 0.80f, 0, 1);
        textx = 420;
        Assets.font.draw(Game.batch, scoreCount, Basis.calcX(textx), Basis.calcY(Setting.yTopOffset, Assets.font.getBounds(scoreCount).height));
        Assets.font.setColor(1, 1, 1, 1);
    }


    private static void touchedField()
    {
        int xTouchArea = 0;
        int yTouchArea = 0;
        int w = Math.round(Setting.xWidth / 8);

        if (!(Setting.TouchStatus == Setting.touchStatus.None))
        {
            // if touch
            if ((Setting.TouchStatus == Setting.touchStatus.Down) || (Setting.TouchStatus == Setting.touchStatus.Dragged))
            {
                // define xTouchArea
                for (int x = 0; x < 8; x++)
                {
                    // define yTouchArea
                    for (int y = -1; y < 8; y++)
                    {
                        // Rows run from -1, the strip above the board, down to 7.
                        xTouchArea = Setting.xStart + 1 + Math.round((x) * 0.1f) + (w * x);
                        yTouchArea = (Setting.yStart + ((Setting.yVerspring + w) * y));
                        if (Setting.TouchX >= xTouchArea && Setting.TouchX < Setting.xStart + 1 + Math.round((x) * 0.1f) + (w * (x + 1)))
                        {
                            // Both row bounds are inclusive, so a touch exactly on a row boundary
                            // matches two rows and the one with the larger index is kept.
                            if (Setting.TouchY >= yTouchArea && Setting.TouchY <= (Setting.yStart + ((y + 1) * (Setting.yVerspring + w))))
                            {
                                // move selection while dragging
                                if (Setting.TouchStatus == Setting.touchStatus.Dragged)
                                {
                                    // Only a drag moves the selection; a plain press finds the
                                    // cell but changes nothing.
                                    Setting.posx = x;
                                    Setting.posy = y;
                                }
                            }
                        }
                    }
                }
            }
            // if touchup
            if (Setting.TouchStatus == Setting.touchStatus.Up)
            {
                // define xTouchArea
                for (int x = 0; x < 8; x++)
                {
                    // define yTouchArea
                    for (int y = -1; y < 8; y++)
                    {
                        // The release test uses a simpler grid than the drag test: columns and
                        // rows are both w apart from xStart and yStart, with no +1, no round(x *
                        // 0.1) offset and no yVerspring.
                        xTouchArea = Setting.xStart + x * w;
                        yTouchArea = (Setting.yStart + y * w);

                        if (Setting.TouchX >= xTouchArea && Setting.TouchX < Setting.xStart + (x + 1) * w)
                        {
                            if (Setting.TouchY >= yTouchArea && Setting.TouchY <= (Setting.yStart + ((y + 1) * w)))
                            {

                                Setting.posx = x;
                                Setting.posy = y;
                                // A release on row -1 only selects the column. A release anywhere
                                // on the board drops a piece in column x through blockticked,
                                // whichever row was touched.
                                if (y >= 0)
                                {
                                    blockticked(x, y);
                                }
                            }
                        }
                    }
                }
            }
        }
    }


    private static void touchedFieldNull()
    {
        // Only a release is cleared; Down and Dragged statuses are left as they are.
        if (Setting.TouchStatus == Setting.touchStatus.Up)
        {
            Setting.TouchStatus = Setting.touchStatus.None;
        }
    }

    private static void blockticked(int x, int y)
    {
        // Finds the landing row by scanning from row 7 upward; each occupied cell sets fall to the
        // row above it, so the last assignment comes from the topmost piece. Pieces in rows 6 and
        // 7 give 5, an empty column keeps 7, and a full column gives -1.
        int fall = 7;
        for (int cy = 7; cy >= 0; cy--)
        {
            if (!Setting.field[Setting.roomNumber][x][cy].equals("0"))
            {
                fall = cy - 1;
            }
        }

        // A full column starts no drop: posy is clamped to 0 and the state is left unchanged.
        if (fall < 0)
        {
            fall = 0;
            Setting.posy = fall;
        } else
        {
            Setting.posy = fall;
            if (Setting.posy >= 0)
            {
                // The dot starts one row above row 0, and renderFalling moves scany from
                // scan_ystart down to scan_yposFalling at the landing row.
                Setting.scanx = Setting.xStart + 1 + Math.round((Setting.posx) * 0.1f) + Setting.w * Setting.posx;
                Setting.scan_ystart = Setting.yStart + (Setting.w + Setting.yVerspring) * -1;
                Setting.scan_yposFalling = Setting.yStart + (Setting.w + Setting.yVerspring) * Setting.posy;
                Setting.scany = Setting.scan_ystart;
                Setting.state[Setting.roomNumber] = Setting.GameState.Falling;

                // The move is sent as "otherRoomNumber,column,row" together with this room number
                // and its slotRoomID, when the drop starts rather than when it lands.
                Basis.sendToOther(Setting.otherRoomNumber[Setting.roomNumber] + "," + Setting.posx + "," + Setting.posy, Setting.roomNumber, Setting.slotRoomID[Setting.roomNumber]);
                Basis.playSound(Assets.falling, 0.4f);
            }
        }
        // The touch is consumed whether or not a drop started, and posy ends at the landing row,
        // or 0 for a full column.
        Setting.TouchStatus = Setting.touchStatus.None;
        Setting.posy = fall;
    }


    private static void renderNames()
    {
        String name;
        // Entry [room][p][1] is drawn as player p's label; concatenating with "" shows a null
        // entry as "null".
        name = Setting.participant[Setting.roomNumber][0][1] + "";
        Assets.font.setScale(1);
        Assets.font.setColor(1, 0, 0, 1);
        // yTopOffset serves as both the left margin and the top offset, while player two's name is
        // right-aligned to screenHorizontal - 40.
        Assets.font.draw(Game.batch, name, Basis.calcX(Setting.yTopOffset), Basis.calcY(Setting.yTopOffset, Assets.font.getBounds(name).height));

        name = Setting.participant[Setting.roomNumber][1][1] + "";
        Assets.font.setColor(1, 0.80f, 0, 1);
        int x = Setting.screenHorizontal - 40 - Math.round(Assets.font.getBounds(name).width);
        Assets.font.draw(Game.batch, name, Basis.calcX(x), Basis.calcY(Setting.yTopOffset, Assets.font.getBounds(name).height));
    }

    /**
     * The Hold state draws only the background. Every other state draws names and scores, then,
     * depending on the state, the board, win glow, falling dot or selector. The start animation is
     * added while justStarted is set.
     */
    public static void render()
    {

        int textx, imgy;

        // Column width w on-screen
        int w = Math.round(Setting.xWidth / 8);


        if (Setting.state[Setting.roomNumber] == Setting.GameState.Hold)
        {
            renderHold();
        } else
        {

            // SCORES
            renderNames();
            renderScores();

            // The end states do not recompute myTurn; it keeps its value from the last frame spent
            // in the default branch. It is therefore true when the local player made the winning
            // drop and false after the opponent's.
            if (Setting.state[Setting.roomNumber] == Setting.GameState.VierOpEenRij)
            {
                renderWorld();
                renderVierOpEenRij();
                if (Setting.myTurn[Setting.roomNumber])
                {
                    renderAnimation("You win!");
                } else
                {
                    renderAnimation("You loose!");
                }
            } else if (Setting.state[Setting.roomNumber] == Setting.GameState.GameOver)
            {
                renderWorld();
                renderGameOver();
            } else if (Setting.state[Setting.roomNumber] == Setting.GameState.Falling)
            {
                // The falling dot is drawn before renderWorld, so the board image lies over it.
                renderFalling();
                renderWorld();
            } else if (Setting.state[Setting.roomNumber] == Setting.GameState.FallingTarget)
            {
                renderFallingTarget();
                renderWorld();
            } else
            {
                // myTurn is true when the player on turn matches iAmPlayer, where index 0 is
                // player one and 1 is the other player.
                if (Setting.playerOneOnTurn[Setting.roomNumber])
                {
                    if (Setting.iAmPlayer[Setting.roomNumber] == 0)
                    {
                        Setting.myTurn[Setting.roomNumber] = true;
                    } else
                    {
                        Setting.myTurn[Setting.roomNumber] = false;
                    }
                } else
                {
                    if (Setting.iAmPlayer[Setting.roomNumber] == 1)
                    {
                        Setting.myTurn[Setting.roomNumber] = true;
                    } else
                    {
                        Setting.myTurn[Setting.roomNumber] = false;
                    }
                }

                // Netwerk status
                if (!Game.platformInterface.otherPlayerIsConnected(Setting.roomNumber))
                {
                    if (Setting.loggedIn)
                    {
                        if (Game.platformInterface.getSignedIn())
                        {
                            MainActivity.showAlert("Game disconnected");
                            Game.platformInterface.getLeaveRoom();
                        } else
                        {
                            Setting.loggedIn = false;
                        }
                    }
                }

                // if your turn
                if (Setting.myTurn[Setting.roomNumber])
                {
                    // if playerOne on turn
                    if (Setting.playerOneOnTurn[Setting.roomNumber])
                    {
                        Assets.redLine.draw(Game.batch);
                        // The selector column is w wide and 685 tall at the selected column, and
                        // the player's dot is drawn w above yStart, over the board.
                        Assets.redSelect.setBounds(Basis.calcX((Setting.xStart + 1) + Math.round((Setting.posx) * 0.1f) + (w * Setting.posx)), (Basis.calcY(Setting.yStart, Assets.redSelect.getHeight())), w, 685);
                        Assets.redSelect.draw(Game.batch);
                        Assets.redDot.setPosition(Basis.calcX((Setting.xStart + 1) + Math.round((Setting.posx) * 0.1f) + (w * Setting.posx)), Basis.calcY((Setting.yStart - w), Assets.redDot.getHeight()));
                        Assets.redDot.draw(Game.batch);
                    } else
                    {
                        Assets.yellowLine.draw(Game.batch);
                        Assets.yellowSelect.setBounds(Basis.calcX((Setting.xStart + 1) + Math.round((Setting.posx) * 0.1f) + (w * Setting.posx)), (Basis.calcY(Setting.yStart, Assets.yellowSelect.getHeight())), w, 685);
                        Assets.yellowSelect.draw(Game.batch);
                        Assets.yellowDot.setPosition(Basis.calcX((Setting.xStart + 1) + Math.round((Setting.posx) * 0.1f) + (w * Setting.posx)), Basis.calcY((Setting.yStart - w), Assets.redDot.getHeight()));
                        Assets.yellowDot.draw(Game.batch);
                    }

                    // check if target area is touched
                    if (Setting.state[Setting.roomNumber] == Setting.GameState.running && Setting.myTurn[Setting.roomNumber])
                    {
                        // Touches reach touchedField only in the running state; in any other state
                        // of this branch the selector is drawn but TouchStatus is left untouched.
                        touchedField();
                    }
                } else
                { // not your turn

                    // While waiting, a running state becomes waiting and touches are dropped, so
                    // input made during the opponent's turn is not queued. A move that the
                    // opponent's message set falling in the meantime stays falling.
                    if (Setting.state[Setting.roomNumber] == Setting.GameState.running)
                    {
                        Setting.state[Setting.roomNumber] = Setting.GameState.waiting;
                    }

                    Assets.font.setColor(1, 1, 1, 1);
                    Assets.font.setScale(1);

                    String text;
                    // The accept message shows when replayAccepted and noReplayReceivedYet are
                    // both false; in every other case the move message shows.
                    if (!Setting.replayAccepted && !Setting.noReplayReceivedYet)
                    {
                        text = "Waiting for other player to accept";
                    } else
                    {
                        text = "Waiting for other player's move";
                    }

                    textx = 400 - Math.round(Assets.font.getBounds(text).width / 2);
                    imgy = 80;
                    Assets.font.draw(Game.batch, text, Basis.calcX(textx), Basis.calcY(imgy, Assets.font.getBounds(text).height));
                    Assets.font.setColor(1, 1, 1, 1);

                    // The line is drawn in the opponent's colour to mark whose turn it is: player
                    // one plays red, so player one sees the yellow line.
                    if (Setting.iAmPlayer[Setting.roomNumber] == 0)
                    {
                        Assets.yellowLine.draw(Game.batch);
                    } else
                    {
                        Assets.redLine.draw(Game.batch);
                    }

                    touchedFieldNull();
                }
                // The board is drawn last in this branch, so it covers the selector column and
                // dot.
                renderWorld();
            }
            // The start animation overlays any non-Hold state until renderAnimation finishes two
            // pulses and clears justStarted. In VierOpEenRij or GameOver it runs in the same frame
            // as the end text, and both calls step the shared growText.
            if (Setting.justStarted)
            {
                if (Setting.myTurn[Setting.roomNumber])
                {
                    renderAnimation("Your move. Good luck!");
                } else
                {
                    renderAnimation("Game started. Good luck!");
                }
            }
        }

        // Restores both fonts to scale 1 and opaque white for whatever draws next.
        Assets.fontBig.setScale(1);
        Assets.fontBig.setColor(1, 1, 1, 1);
        Assets.font.setScale(1);
        Assets.font.setColor(1, 1, 1, 1);
    }
}
